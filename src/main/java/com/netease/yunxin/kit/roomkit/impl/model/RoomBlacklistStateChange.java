/*
 * Records one change of the room's blacklist flag as an immutable event holding the room data and
 * the flag before and after. It also exposes the new flag a second time as isBlacklistEnabled, for
 * callers that only need the result.
 */
package com.netease.yunxin.kit.roomkit.impl.model;

import org.jetbrains.annotations.NotNull;

public final class RoomBlacklistStateChange extends RoomInfoChangeEvent {
   @NotNull
   private final RoomData source;
   private final boolean oldValue;
   private final boolean newValue;
   private final boolean isBlacklistEnabled;

   public RoomBlacklistStateChange(@NotNull RoomData source, boolean oldValue, boolean newValue) {
      super(null);
      this.source = source;
      this.oldValue = oldValue;
      this.newValue = newValue;
      // Read through the getter once here. Because the class is final and newValue never changes,
      // this always equals getNewValue().
      this.isBlacklistEnabled = this.getNewValue();
   }

   @Override
   @NotNull
   public RoomData getSource() {
      return this.source;
   }

   @Override
   @NotNull
   public Boolean getNewValue() {
      return this.newValue;
   }

   @Override
   @NotNull
   public Boolean getOldValue() {
      return this.oldValue;
   }

   public final boolean isBlacklistEnabled() {
      return this.isBlacklistEnabled;
   }
}
