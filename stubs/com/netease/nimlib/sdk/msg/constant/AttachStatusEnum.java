// Stand-in for the IM SDK's attachment transfer state of a message.
package com.netease.nimlib.sdk.msg.constant;

public enum AttachStatusEnum {
    def, transferring, transferred, fail
}
