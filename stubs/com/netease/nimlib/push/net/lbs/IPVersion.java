// Stand-in for the IM library's IP protocol choice (private-deployment server setting).
package com.netease.nimlib.push.net.lbs;

public enum IPVersion {
    IPV4, IPV6, ANY
}
