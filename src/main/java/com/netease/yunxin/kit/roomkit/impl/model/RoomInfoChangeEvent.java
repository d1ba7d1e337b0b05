/*
 * Serves as the common base for the room change events. Each subclass supplies the room data and
 * the old and new values, and toString formats them into a single line for logs.
 */
package com.netease.yunxin.kit.roomkit.impl.model;

import com.netease.yunxin.kit.roomkit.impl.utils.PropertyChangeEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public abstract class RoomInfoChangeEvent implements PropertyChangeEvent {
   /**
    * Because this constructor is private, subclasses must pass a marker, usually null, to the
    * public constructor below.
    */
   private RoomInfoChangeEvent() {
   }

   /**
    * Narrows the event source to the room data that toString reads.
    */
   @NotNull
   public abstract RoomData getSource();

   @Override
   @NotNull
   public String toString() {
      // For example, a RoomExtChange in room "u1" named "n" with ext "e" going from "a" to "b"
      // prints "RoomExtChange(u1, n, e, a -> b)". The ext shown is the source's current value.
      StringBuilder builder = new StringBuilder();
      builder.append(this.getClass().getSimpleName()).append("(");
      builder.append(this.getSource().getRoomUuid()).append(", ");
      builder.append(this.getSource().getRoomName()).append(", ");
      builder.append(this.getSource().getRoomExt()).append(", ");
      // getOldValue and getNewValue come from PropertyChangeEvent. A null value prints as "null".
      builder.append(this.getOldValue()).append(" -> ");
      builder.append(this.getNewValue()).append(")");
      return builder.toString();
   }

   // Lets the subclasses reach the private constructor.
   public RoomInfoChangeEvent(DefaultConstructorMarker marker) {
      this();
   }
}
