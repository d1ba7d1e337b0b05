// Stand-in for the IM SDK's link handshake version (private-deployment server setting).
package com.netease.nimlib.sdk;

public enum NimHandshakeType {
    V0, V1
}
