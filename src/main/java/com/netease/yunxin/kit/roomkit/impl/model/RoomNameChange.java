/*
 * Immutable event holding a room's name before and after a rename, with the RoomData it came from.
 * Both names are declared non-null.
 */
package com.netease.yunxin.kit.roomkit.impl.model;

import org.jetbrains.annotations.NotNull;

public final class RoomNameChange extends RoomInfoChangeEvent {
  @NotNull
  private final RoomData source;
  
  @NotNull
  private final String oldValue;
  
  @NotNull
  private final String newValue;
  
  public RoomNameChange(@NotNull RoomData source, @NotNull String oldValue, @NotNull String newValue) {
    // The base constructor gets null, so getSource is overridden to return this class's own room
    // field.
    super(null);
    this.source = source;
    this.oldValue = oldValue;
    this.newValue = newValue;
  }
  
  @Override
  @NotNull
  public String getNewValue() {
    return this.newValue;
  }
  
  @Override
  @NotNull
  public String getOldValue() {
    return this.oldValue;
  }
  
  @Override
  @NotNull
  public RoomData getSource() {
    return this.source;
  }
}
