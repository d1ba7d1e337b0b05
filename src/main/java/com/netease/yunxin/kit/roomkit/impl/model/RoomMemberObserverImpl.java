package com.netease.yunxin.kit.roomkit.impl.model;

import com.netease.yunxin.kit.roomkit.api.NEClientType;

import org.jetbrains.annotations.NotNull;

public class RoomMemberObserverImpl extends RoomMemberImpl {
  /**
   * Only userUuid and userName come from the caller. Every other member field is fixed here or
   * left to its default.
   */
  public RoomMemberObserverImpl(@NotNull String userUuid, @NotNull String userName) {
    // The trailing int arguments are bitmasks selecting which parameters take their default values.
    super(userUuid, null, userName, null, new RoomRole("2E57BC78A5854B26AD3C", 0, false, null, 14, null), false, false, false, false, false, false, false, null, null, null, false, null, NEClientType.UNKNOWN, "", null, false, false, null, 7995368, null);
  }
}
