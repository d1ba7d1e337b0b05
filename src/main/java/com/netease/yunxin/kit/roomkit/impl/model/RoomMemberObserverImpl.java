/*
 * Room member preset to the built-in observer role, built from only a user id and a display name.
 */
package com.netease.yunxin.kit.roomkit.impl.model;

import com.netease.yunxin.kit.roomkit.api.NEClientType;
import com.netease.yunxin.kit.roomkit.api.NERoomBuiltinRole;

import org.jetbrains.annotations.NotNull;

public class RoomMemberObserverImpl extends RoomMemberImpl {
  /**
   * Each mute-info argument gets its own new MemberMuteInfo, so no two observers built here start
   * out sharing those objects.
   */
  public RoomMemberObserverImpl(@NotNull String userUuid, @NotNull String userName) {
    // Every argument other than userUuid and userName is the parameter's default value.
    super(userUuid, null, userName, null, new RoomRole(NERoomBuiltinRole.OBSERVER), false, false, false, false, false, false, false, new MemberMuteInfo(), new MemberMuteInfo(), new MemberMuteInfo(), false, null, NEClientType.UNKNOWN, "", null, false, false, NERoomMemberInviteState.UNKNOWN);
  }
}
