/*
 * Records one change of the room's annotation flag as an immutable event holding the room data,
 * the flag before and after, and an optional operator string that may be null. The base class
 * builds its log text from these through the overridden getters.
 */
package com.netease.yunxin.kit.roomkit.impl.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RoomAnnotationStateChange extends RoomInfoChangeEvent {
   @NotNull
   private final RoomData source;
   private final boolean oldValue;
   private final boolean newValue;
   @Nullable
   private final String operator;

   public RoomAnnotationStateChange(@NotNull RoomData source, boolean oldValue, boolean newValue, @Nullable String operator) {
      super(null);
      this.source = source;
      this.oldValue = oldValue;
      this.newValue = newValue;
      this.operator = operator;
   }

   @Override
   @NotNull
   public RoomData getSource() {
      return this.source;
   }

   @Override
   @NotNull
   public Boolean getNewValue() {
      // The primitive field is autoboxed, so this never returns null.
      return this.newValue;
   }

   @Override
   @NotNull
   public Boolean getOldValue() {
      return this.oldValue;
   }

   @Nullable
   public final String getOperator() {
      return this.operator;
   }
}
