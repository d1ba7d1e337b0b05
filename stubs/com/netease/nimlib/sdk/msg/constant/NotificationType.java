// Stand-in for the IM SDK's notification kinds; holds the chatroom ones the IM server stand-in sends.
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationType {
    undefined, ChatRoomMemberIn, ChatRoomMemberExit, ChatRoomRecall
}
