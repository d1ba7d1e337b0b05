// Stand-in for the IM SDK's message-notify mode of a team (com.netease.nimlib.sdk.team.constant
// .TeamMessageNotifyTypeEnum): notify on every message, only on managers' messages, or never.
package com.netease.nimlib.sdk.team.constant;

public enum TeamMessageNotifyTypeEnum {
    All, Manager, Mute
}
