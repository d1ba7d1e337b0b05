/*
 * Immutable event describing a change to a room's property map. It keeps the full maps before and
 * after the change, a MapChangeDetail of the per-key changes, and the source RoomData. toString
 * summarises the event using the room and the detail rather than the full maps.
 */
package com.netease.yunxin.kit.roomkit.impl.model;

import com.netease.yunxin.kit.roomkit.impl.utils.MapChangeDetail;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class RoomPropertyChange extends RoomInfoChangeEvent {
  @NotNull
  private final RoomData source;
  
  @NotNull
  private final Map<String, NERoomPropertyHolder> oldValue;
  
  @NotNull
  private final Map<String, NERoomPropertyHolder> newValue;
  
  @NotNull
  private final MapChangeDetail<String, NERoomPropertyHolder> detail;
  
  /**
   * All four values are stored as passed, without copying the maps or checking that the detail
   * matches them.
   */
  public RoomPropertyChange(@NotNull RoomData source, @NotNull Map<String, NERoomPropertyHolder> oldValue, @NotNull Map<String, NERoomPropertyHolder> newValue, @NotNull MapChangeDetail<String, NERoomPropertyHolder> detail) {
    super(null);
    this.source = source;
    this.oldValue = oldValue;
    this.newValue = newValue;
    this.detail = detail;
  }
  
  @Override
  @NotNull
  public Map<String, NERoomPropertyHolder> getNewValue() {
    return this.newValue;
  }
  
  @Override
  @NotNull
  public Map<String, NERoomPropertyHolder> getOldValue() {
    return this.oldValue;
  }
  
  @Override
  @NotNull
  public RoomData getSource() {
    return this.source;
  }
  
  @NotNull
  public final MapChangeDetail<String, NERoomPropertyHolder> getDetail() {
    return this.detail;
  }
  
  @Override
  @NotNull
  public String toString() {
    // The output has the form RoomPropertyChange(uuid, name, ext, detail). The old and new maps
    // are left out, and the detail's own toString supplies its part.
    String str = RoomPropertyChange.class.getSimpleName();
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(str);
    stringBuilder.append('(');
    stringBuilder.append(getSource().getRoomUuid());
    stringBuilder.append(", ");
    stringBuilder.append(getSource().getRoomName());
    stringBuilder.append(", ");
    stringBuilder.append(getSource().getRoomExt());
    stringBuilder.append(", ");
    stringBuilder.append(this.detail);
    stringBuilder.append(')');
    return stringBuilder.toString();
  }
}
