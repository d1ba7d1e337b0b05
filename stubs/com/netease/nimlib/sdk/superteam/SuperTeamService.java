// Stand-in for the IM SDK's super-team service (com.netease.nimlib.sdk.superteam.SuperTeamService), with the calls
// the project makes. Each asks the IM server (here SuperTeamServer) for the logged-in account.
package com.netease.nimlib.sdk.superteam;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface SuperTeamService {
    InvocationFuture<List<SuperTeam>> queryTeamList();

    InvocationFuture<List<SuperTeam>> queryTeamListById(List<String> teamIdList);

    InvocationFuture<List<String>> searchTeamIdByName(String name);

    InvocationFuture<List<SuperTeam>> searchTeamsByKeyword(String keyword);

    InvocationFuture<List<SuperTeamMember>> queryMemberList(String teamId);

    InvocationFuture<List<SuperTeamMember>> queryMemberListByPage(String teamId, int offset, int limit);

    InvocationFuture<SuperTeamMember> queryTeamMember(String teamId, String account);

    List<SuperTeamMember> queryMutedTeamMembers(String teamId);

    InvocationFuture<List<SuperTeamMember>> addManagers(String teamId, List<String> accountList);

    InvocationFuture<List<SuperTeamMember>> removeManagers(String teamId, List<String> accountList);

    InvocationFuture<List<SuperTeamMember>> transferTeam(String teamId, String account, boolean quit);

    InvocationFuture<Void> removeMembers(String teamId, List<String> accountList);

    InvocationFuture<Void> quitTeam(String teamId);

    InvocationFuture<Void> declineInvite(String teamId, String inviter, String reason);

    InvocationFuture<Void> muteTeamMember(String teamId, List<String> accountList, boolean mute);

    InvocationFuture<Void> muteAllTeamMember(String teamId, boolean mute);

    InvocationFuture<Void> muteTeam(String teamId, TeamMessageNotifyTypeEnum notifyType);

    InvocationFuture<Void> updateTeamFields(String teamId, Map<TeamFieldEnum, Serializable> fields);

    InvocationFuture<Void> updateMemberNick(String teamId, String account, String nick);

    InvocationFuture<Void> updateMyTeamNick(String teamId, String nick);

    InvocationFuture<Void> updateMyMemberExtension(String teamId, Map<String, Object> extension);
}
