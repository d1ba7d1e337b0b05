/*
 * Provides a static helper that names an event by the simple name of its runtime class.
 */
package com.netease.yunxin.kit.roomkit.impl.model;

import org.jetbrains.annotations.NotNull;

public final class RoomEventsKt {
   @NotNull
   public static final String getSimpleName(@NotNull RoomEvent event) {
      String simpleName = event.getClass().getSimpleName();
      return simpleName;
   }
}
