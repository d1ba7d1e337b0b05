/*
 * Immutable event recording a room's lock flag before and after a change. The getters return the
 * values boxed as Boolean, and isLock() gives a primitive shortcut for the new state.
 */
package com.netease.yunxin.kit.roomkit.impl.model;

import org.jetbrains.annotations.NotNull;

public final class RoomLockStateChange extends RoomInfoChangeEvent {
  @NotNull
  private final RoomData source;
  
  private final boolean oldValue;
  
  private final boolean newValue;
  
  private final boolean isLock;
  
  public RoomLockStateChange(@NotNull RoomData source, boolean oldValue, boolean newValue) {
    super(null);
    this.source = source;
    this.oldValue = oldValue;
    this.newValue = newValue;
    // isLock is fixed to the new value, so constructing with (room, false, true) gives isLock()
    // true and getOldValue() false.
    this.isLock = getNewValue().booleanValue();
  }
  
  @Override
  @NotNull
  public Boolean getNewValue() {
    return Boolean.valueOf(this.newValue);
  }
  
  @Override
  @NotNull
  public Boolean getOldValue() {
    return Boolean.valueOf(this.oldValue);
  }
  
  @Override
  @NotNull
  public RoomData getSource() {
    return this.source;
  }
  
  public final boolean isLock() {
    return this.isLock;
  }
}
