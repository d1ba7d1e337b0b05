/*
 * Records one change of the room's cloud-record value as an immutable event holding the room data
 * and the old and new strings, either of which may be null. The base class builds its log text
 * from them.
 */
package com.netease.yunxin.kit.roomkit.impl.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RoomCloudRecordChange extends RoomInfoChangeEvent {
   @NotNull
   private final RoomData source;
   @Nullable
   private final String oldValue;
   @Nullable
   private final String newValue;

   public RoomCloudRecordChange(@NotNull RoomData source, @Nullable String oldValue, @Nullable String newValue) {
      super(null);
      this.source = source;
      this.oldValue = oldValue;
      this.newValue = newValue;
   }

   @Override
   @NotNull
   public RoomData getSource() {
      return this.source;
   }

   @Override
   @Nullable
   public String getNewValue() {
      return this.newValue;
   }

   @Override
   @Nullable
   public String getOldValue() {
      return this.oldValue;
   }
}
