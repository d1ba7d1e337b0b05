// Stand-in for the IM SDK's member of a super team (com.netease.nimlib.sdk.superteam.SuperTeamMember).
package com.netease.nimlib.sdk.superteam;

import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import java.util.Map;

public interface SuperTeamMember {
    String getTid();

    String getAccount();

    TeamMemberType getType();

    String getTeamNick();

    boolean isMute();

    Map<String, Object> getExtension();
}
