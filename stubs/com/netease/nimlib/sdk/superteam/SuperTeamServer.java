// Stand-in for the IM server's super teams, as the IM SDK's SuperTeamService reaches them (the server and the SDK's
// connection to it can't be had here). Teams, members and invitations are kept in memory, and each call does the
// server's work for the logged-in account (NIMClient.getCurrentAccount()). Roles rank owner > manager > member: an
// account acts only on members ranked below it; managing managers and transfer are the owner's, removing, muting and
// editing the team a manager's; the owner can't quit before a transfer. Failures answer the SDK's response codes.
// Only a caller playing the server's side (a test, the start example) creates teams and invitations.
package com.netease.nimlib.sdk.superteam;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SuperTeamServer implements SuperTeamService {
    public static final int OK = 200, NOT_FOUND = 404, BAD_PARAMETER = 414, NO_PERMISSION = 802, NO_TEAM = 803,
            NOT_MEMBER = 804;
    private final Map<String, Team> teams = new LinkedHashMap<>();

    /** The server's side: a team made by its owner with the given members. */
    public synchronized void createTeam(String teamId, String name, String owner, List<String> accountList) {
        Team team = new Team(teamId, name, owner);
        team.members.put(owner, new Member(teamId, owner, TeamMemberType.Owner));
        for (String account : accountList) team.members.putIfAbsent(account, new Member(teamId, account, TeamMemberType.Normal));
        teams.put(teamId, team);
    }

    /** The server's side: inviter asks account to join teamId; the invitation waits for an answer. */
    public synchronized void invite(String teamId, String inviter, String account) {
        teams.get(teamId).invitations.add(List.of(inviter, account));
    }

    @Override
    public synchronized InvocationFuture<List<SuperTeam>> queryTeamList() {
        List<SuperTeam> mine = new ArrayList<>();
        for (Team team : teams.values()) if (team.me() != null) mine.add(team);
        return answer(OK, mine);
    }

    @Override
    public synchronized InvocationFuture<List<SuperTeam>> queryTeamListById(List<String> teamIdList) {
        List<SuperTeam> found = new ArrayList<>();
        for (String teamId : teamIdList) if (teams.containsKey(teamId)) found.add(teams.get(teamId));
        return answer(OK, found);
    }

    @Override
    public synchronized InvocationFuture<List<String>> searchTeamIdByName(String name) {
        List<String> found = new ArrayList<>();
        for (Team team : teams.values()) if (team.me() != null && name.equals(team.getName())) found.add(team.id);
        return answer(OK, found);
    }

    @Override
    public synchronized InvocationFuture<List<SuperTeam>> searchTeamsByKeyword(String keyword) {
        List<SuperTeam> found = new ArrayList<>();
        for (Team team : teams.values()) if (team.me() != null && team.getName().contains(keyword)) found.add(team);
        return answer(OK, found);
    }

    @Override
    public synchronized InvocationFuture<List<SuperTeamMember>> queryMemberList(String teamId) {
        int code = check(teamId, TeamMemberType.Normal, List.of());
        return answer(code, code == OK ? new ArrayList<>(teams.get(teamId).members.values()) : null);
    }

    @Override
    public synchronized InvocationFuture<List<SuperTeamMember>> queryMemberListByPage(String teamId, int offset, int limit) {
        int code = offset < 0 || limit <= 0 ? BAD_PARAMETER : check(teamId, TeamMemberType.Normal, List.of());
        if (code != OK) return answer(code, null);
        List<SuperTeamMember> members = new ArrayList<>(teams.get(teamId).members.values());
        return answer(OK, new ArrayList<>(members.subList(Math.min(offset, members.size()), Math.min(offset + limit, members.size()))));
    }

    @Override
    public synchronized InvocationFuture<SuperTeamMember> queryTeamMember(String teamId, String account) {
        int code = check(teamId, TeamMemberType.Normal, List.of());
        return answer(code, code == OK ? teams.get(teamId).members.get(account) : null);
    }

    @Override
    public synchronized List<SuperTeamMember> queryMutedTeamMembers(String teamId) {
        List<SuperTeamMember> muted = new ArrayList<>();
        if (check(teamId, TeamMemberType.Normal, List.of()) != OK) return muted;
        for (Member member : teams.get(teamId).members.values()) if (member.mute) muted.add(member);
        return muted;
    }

    @Override
    public synchronized InvocationFuture<List<SuperTeamMember>> addManagers(String teamId, List<String> accountList) {
        return setType(teamId, accountList, TeamMemberType.Manager);
    }

    @Override
    public synchronized InvocationFuture<List<SuperTeamMember>> removeManagers(String teamId, List<String> accountList) {
        return setType(teamId, accountList, TeamMemberType.Normal);
    }

    private InvocationFuture<List<SuperTeamMember>> setType(String teamId, List<String> accountList, TeamMemberType type) {
        int code = check(teamId, TeamMemberType.Owner, accountList);
        if (code != OK) return answer(code, null);
        List<SuperTeamMember> changed = new ArrayList<>();
        for (String account : accountList) {
            Member member = teams.get(teamId).members.get(account);
            member.type = type;
            changed.add(member);
        }
        return answer(OK, changed);
    }

    @Override
    public synchronized InvocationFuture<List<SuperTeamMember>> transferTeam(String teamId, String account, boolean quit) {
        int code = check(teamId, TeamMemberType.Owner, List.of(account));
        if (code != OK) return answer(code, null);
        Team team = teams.get(teamId);
        Member me = team.me();
        Member owner = team.members.get(account);
        owner.type = TeamMemberType.Owner;
        List<SuperTeamMember> changed = new ArrayList<>(List.of(owner));
        me.type = TeamMemberType.Normal;
        if (quit) team.members.remove(me.account);
        else changed.add(me);
        return answer(OK, changed);
    }

    @Override
    public synchronized InvocationFuture<Void> removeMembers(String teamId, List<String> accountList) {
        int code = check(teamId, TeamMemberType.Manager, accountList);
        if (code == OK) teams.get(teamId).members.keySet().removeAll(accountList);
        return answer(code, null);
    }

    @Override
    public synchronized InvocationFuture<Void> quitTeam(String teamId) {
        int code = check(teamId, TeamMemberType.Normal, List.of());
        if (code == OK && teams.get(teamId).me().type == TeamMemberType.Owner) code = NO_PERMISSION;
        if (code == OK) teams.get(teamId).members.remove(NIMClient.getCurrentAccount());
        return answer(code, null);
    }

    @Override
    public synchronized InvocationFuture<Void> declineInvite(String teamId, String inviter, String reason) {
        Team team = teams.get(teamId);
        if (team == null) return answer(NO_TEAM, null);
        // The reason is neither kept nor passed on here, whereas the IM SDK sends it with the
        // decline.
        return answer(team.invitations.remove(List.of(inviter, NIMClient.getCurrentAccount())) ? OK : NOT_FOUND, null);
    }

    @Override
    public synchronized InvocationFuture<Void> muteTeamMember(String teamId, List<String> accountList, boolean mute) {
        int code = check(teamId, TeamMemberType.Manager, accountList);
        if (code == OK) for (String account : accountList) teams.get(teamId).members.get(account).mute = mute;
        return answer(code, null);
    }

    @Override
    public synchronized InvocationFuture<Void> muteAllTeamMember(String teamId, boolean mute) {
        int code = check(teamId, TeamMemberType.Manager, List.of());
        if (code == OK) teams.get(teamId).allMute = mute;
        return answer(code, null);
    }

    @Override
    public synchronized InvocationFuture<Void> muteTeam(String teamId, TeamMessageNotifyTypeEnum notifyType) {
        int code = check(teamId, TeamMemberType.Normal, List.of());
        if (code == OK) teams.get(teamId).me().notifyType = notifyType;
        return answer(code, null);
    }

    @Override
    public synchronized InvocationFuture<Void> updateTeamFields(String teamId, Map<TeamFieldEnum, Serializable> fields) {
        int code = fields.isEmpty() ? BAD_PARAMETER : check(teamId, TeamMemberType.Manager, List.of());
        if (code == OK) teams.get(teamId).fields.putAll(fields);
        return answer(code, null);
    }

    @Override
    public synchronized InvocationFuture<Void> updateMemberNick(String teamId, String account, String nick) {
        int code = check(teamId, TeamMemberType.Manager, List.of(account));
        if (code == OK) teams.get(teamId).members.get(account).teamNick = nick;
        return answer(code, null);
    }

    @Override
    public synchronized InvocationFuture<Void> updateMyTeamNick(String teamId, String nick) {
        int code = check(teamId, TeamMemberType.Normal, List.of());
        if (code == OK) teams.get(teamId).me().teamNick = nick;
        return answer(code, null);
    }

    @Override
    public synchronized InvocationFuture<Void> updateMyMemberExtension(String teamId, Map<String, Object> extension) {
        int code = check(teamId, TeamMemberType.Normal, List.of());
        if (code == OK) teams.get(teamId).me().extension = new HashMap<>(extension);
        return answer(code, null);
    }

    /** OK when the team exists, the logged-in account is in it with at least the role least, and each target account
     *  is a member ranked below it. */
    private int check(String teamId, TeamMemberType least, List<String> targets) {
        Team team = teams.get(teamId);
        if (team == null) return NO_TEAM;
        Member me = team.me();
        if (me == null) return NOT_MEMBER;
        if (rank(me.type) < rank(least)) return NO_PERMISSION;
        for (String account : targets) {
            Member target = team.members.get(account);
            if (target == null) return NOT_MEMBER;
            if (rank(target.type) >= rank(me.type)) return NO_PERMISSION;
        }
        return OK;
    }

    private static int rank(TeamMemberType type) {
        return type == TeamMemberType.Owner ? 2 : type == TeamMemberType.Manager ? 1 : 0;
    }

    /** The server's answer, handed to the callback as it is set. */
    private static <T> InvocationFuture<T> answer(int code, T value) {
        // This stub answers at once, on the caller's thread, whereas the IM SDK answers later,
        // once the server has replied.
        return callback -> {
            if (code == OK) callback.onSuccess(value);
            else callback.onFailed(code);
        };
    }

    private static final class Team implements SuperTeam {
        final String id;
        final String creator;
        final Map<TeamFieldEnum, Serializable> fields = new HashMap<>();
        final Map<String, Member> members = new LinkedHashMap<>();
        final Set<List<String>> invitations = new HashSet<>();
        boolean allMute;

        Team(String id, String name, String creator) {
            this.id = id;
            this.creator = creator;
            fields.put(TeamFieldEnum.Name, name);
        }

        Member me() {
            return members.get(NIMClient.getCurrentAccount());
        }

        private String field(TeamFieldEnum field) {
            Serializable value = fields.get(field);
            return value == null ? null : value.toString();
        }

        @Override public String getId() { return id; }
        @Override public String getName() { return field(TeamFieldEnum.Name); }
        @Override public String getIcon() { return field(TeamFieldEnum.ICON); }
        @Override public String getIntroduce() { return field(TeamFieldEnum.Introduce); }
        @Override public String getAnnouncement() { return field(TeamFieldEnum.Announcement); }
        @Override public String getExtension() { return field(TeamFieldEnum.Extension); }
        @Override public String getCreator() { return creator; }
        @Override public int getMemberCount() { return members.size(); }
        @Override public boolean isAllMute() { return allMute; }

        @Override
        public TeamMessageNotifyTypeEnum getMessageNotifyType() {
            Member me = me();
            return me == null ? null : me.notifyType;
        }
    }

    private static final class Member implements SuperTeamMember {
        final String tid;
        final String account;
        TeamMemberType type;
        String teamNick;
        boolean mute;
        Map<String, Object> extension = new HashMap<>();
        TeamMessageNotifyTypeEnum notifyType = TeamMessageNotifyTypeEnum.All;

        Member(String tid, String account, TeamMemberType type) {
            this.tid = tid;
            this.account = account;
            this.type = type;
        }

        @Override public String getTid() { return tid; }
        @Override public String getAccount() { return account; }
        @Override public TeamMemberType getType() { return type; }
        @Override public String getTeamNick() { return teamNick; }
        @Override public boolean isMute() { return mute; }
        @Override public Map<String, Object> getExtension() { return extension; }
    }
}
