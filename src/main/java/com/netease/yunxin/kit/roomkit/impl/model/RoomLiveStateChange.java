/*
 * Immutable event holding a room's live info before and after a change, plus the RoomData it
 * belongs to. The getters return the stored references unchanged.
 */
package com.netease.yunxin.kit.roomkit.impl.model;

import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RoomLiveStateChange extends RoomInfoChangeEvent {
  @NotNull
  private final RoomData source;
  
  @Nullable
  private final RoomLiveInfo oldValue;
  
  @Nullable
  private final RoomLiveInfo newValue;
  
  public RoomLiveStateChange(@NotNull RoomData source, @Nullable RoomLiveInfo oldValue, @Nullable RoomLiveInfo newValue) {
    // The base constructor gets null, so getSource below is overridden to return the room from
    // this class's own field.
    super(null);
    this.source = source;
    this.oldValue = oldValue;
    this.newValue = newValue;
  }
  
  @Override
  @Nullable
  public RoomLiveInfo getNewValue() {
    return this.newValue;
  }
  
  @Override
  @Nullable
  public RoomLiveInfo getOldValue() {
    return this.oldValue;
  }
  
  @Override
  @NotNull
  public RoomData getSource() {
    return this.source;
  }
}
