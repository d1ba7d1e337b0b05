/*
 * Immutable event carrying a room's previous and new member limit as ints, alongside the RoomData
 * that changed. The getters return both limits boxed.
 */
package com.netease.yunxin.kit.roomkit.impl.model;

import org.jetbrains.annotations.NotNull;

public final class RoomMaxMembersChange extends RoomInfoChangeEvent {
  @NotNull
  private final RoomData source;
  
  private final int oldValue;
  
  private final int newValue;
  
  public RoomMaxMembersChange(@NotNull RoomData source, int oldValue, int newValue) {
    super(null);
    this.source = source;
    this.oldValue = oldValue;
    this.newValue = newValue;
  }
  
  @Override
  @NotNull
  public Integer getNewValue() {
    // Integer.valueOf caches only small values, so compare the old and new values with equals
    // rather than ==.
    return Integer.valueOf(this.newValue);
  }
  
  @Override
  @NotNull
  public Integer getOldValue() {
    return Integer.valueOf(this.oldValue);
  }
  
  @Override
  @NotNull
  public RoomData getSource() {
    return this.source;
  }
}
