// Stand-in for the IM SDK's editable team fields (com.netease.nimlib.sdk.team.constant.TeamFieldEnum).
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    Name, ICON, Introduce, Announcement, Extension
}
