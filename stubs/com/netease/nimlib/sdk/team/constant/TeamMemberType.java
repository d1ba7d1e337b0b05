// Stand-in for the IM SDK's role of a team member (com.netease.nimlib.sdk.team.constant.TeamMemberType).
package com.netease.nimlib.sdk.team.constant;

public enum TeamMemberType {
    Normal, Owner, Manager
}
