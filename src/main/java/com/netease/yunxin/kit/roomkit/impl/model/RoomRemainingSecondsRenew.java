/*
 * Immutable event carrying two long values, the room's remaining seconds before and after a
 * renewal, with the RoomData they belong to. The getters return both values boxed as Long.
 */
package com.netease.yunxin.kit.roomkit.impl.model;

import org.jetbrains.annotations.NotNull;

public final class RoomRemainingSecondsRenew extends RoomInfoChangeEvent {
  @NotNull
  private final RoomData source;
  
  private final long oldValue;
  
  private final long newValue;
  
  public RoomRemainingSecondsRenew(@NotNull RoomData source, long oldValue, long newValue) {
    super(null);
    this.source = source;
    this.oldValue = oldValue;
    this.newValue = newValue;
  }
  
  @Override
  @NotNull
  public Long getNewValue() {
    // Long.valueOf caches only -128 to 127, so compare the boxed values with equals rather than
    // ==.
    return Long.valueOf(this.newValue);
  }
  
  @Override
  @NotNull
  public Long getOldValue() {
    return Long.valueOf(this.oldValue);
  }
  
  @Override
  @NotNull
  public RoomData getSource() {
    return this.source;
  }
}
