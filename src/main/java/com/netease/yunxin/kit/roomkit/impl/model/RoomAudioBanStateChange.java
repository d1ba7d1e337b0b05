/*
 * Records one audio-ban change as an immutable event holding the room data and the mute info
 * before and after. Either mute info may be null, and the getters pass it through unchanged.
 */
package com.netease.yunxin.kit.roomkit.impl.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RoomAudioBanStateChange extends RoomInfoChangeEvent {
   @NotNull
   private final RoomData source;
   @Nullable
   private final RoomMuteInfo oldValue;
   @Nullable
   private final RoomMuteInfo newValue;

   public RoomAudioBanStateChange(@NotNull RoomData source, @Nullable RoomMuteInfo oldValue, @Nullable RoomMuteInfo newValue) {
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
   public RoomMuteInfo getNewValue() {
      // A null value is returned as is, and the base toString prints it as "null".
      return this.newValue;
   }

   @Override
   @Nullable
   public RoomMuteInfo getOldValue() {
      return this.oldValue;
   }
}
