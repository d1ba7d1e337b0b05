// Stand-in for the IM SDK's super team (com.netease.nimlib.sdk.superteam.SuperTeam), as the logged-in account sees it.
package com.netease.nimlib.sdk.superteam;

import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;

public interface SuperTeam {
    String getId();

    String getName();

    String getIcon();

    String getIntroduce();

    String getAnnouncement();

    String getExtension();

    String getCreator();

    int getMemberCount();

    boolean isAllMute();

    TeamMessageNotifyTypeEnum getMessageNotifyType();
}
