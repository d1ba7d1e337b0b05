/*
 * Static helper that turns one property map entry into an NERoomPropertyHolder keyed by the
 * entry's key.
 */
package com.netease.yunxin.kit.roomkit.impl.model;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class RoomMemberImplKt {
  @NotNull
  public static final NERoomPropertyHolder toPropertyHolder(@NotNull Map.Entry<String, NERoomPropertyValue> entry) {
    // A null entry value throws NullPointerException here.
    return new NERoomPropertyHolder(entry.getKey(), entry.getValue().getValue(), entry.getValue().getTime());
  }
}
