// Stand-in for the IM SDK's message type enum; holds the types the project names.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text, image, file, notification, custom
}
