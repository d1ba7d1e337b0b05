/*
 * Builds a Gson copy with RoomEventDeserializer registered for RoomEvent, then parses raw event
 * strings directly or through a ChatroomChannelRoomEvent wrapper.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.Gson
import com.netease.yunxin.kit.roomkit.impl.repository.GsonBuilder

internal object RoomEventFactory {

  private val gson: Gson by lazy {
    GsonBuilder.gson.newBuilder()
      .registerTypeAdapter(RoomEvent::class.java, RoomEventDeserializer)
      .create()
  }

  fun parseEvent(data: String): RoomEvent? {
    return gson.fromJson(data, RoomEvent::class.java)
  }

  fun parseEventFromChatroomChannel(attachment: String): RoomEvent? {
    return try {
      // Any exception from parsing or unwrapping gives null.
      gson.fromJson(attachment, ChatroomChannelRoomEvent::class.java)?.getRoomEvent()
    } catch (e: Exception) {
      null
    }
  }
}
