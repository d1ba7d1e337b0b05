/*
 * Turns a room properties JSON object into RoomProperties for Gson. Known keys are read into typed
 * property objects, and every entry shaped like {value, time} is collected into a generic map.
 * Each typed key is decoded on its own through the context, so one malformed section becomes null
 * instead of failing the whole object. Null or non-object input yields a default RoomProperties.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.live.RoomLiveInfo
import com.netease.yunxin.kit.roomkit.impl.model.AnnotationProperty
import com.netease.yunxin.kit.roomkit.impl.model.ChatroomProperty
import com.netease.yunxin.kit.roomkit.impl.model.MuteProperty
import com.netease.yunxin.kit.roomkit.impl.model.NERoomPropertyValue
import com.netease.yunxin.kit.roomkit.impl.model.RecordProperty
import com.netease.yunxin.kit.roomkit.impl.model.RoomProfileProperty
import com.netease.yunxin.kit.roomkit.impl.model.RoomProperties
import com.netease.yunxin.kit.roomkit.impl.model.RoomSeatProperty
import com.netease.yunxin.kit.roomkit.impl.model.RtcProperty
import com.netease.yunxin.kit.roomkit.impl.model.SipCidProperty
import com.netease.yunxin.kit.roomkit.impl.model.WaitingRoomProperty
import com.netease.yunxin.kit.roomkit.impl.model.WhiteboardProperty
import com.netease.yunxin.kit.roomkit.impl.model.WhiteboardSharingUuidProperty
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

object RoomPropertiesDeserializer : JsonDeserializer<RoomProperties> {
  override fun deserialize(
    json: JsonElement?,
    typeOfT: Type?,
    context: JsonDeserializationContext
  ): RoomProperties {
    // A null element, a JSON array or a primitive returns the no-argument RoomProperties rather
    // than throwing, so callers always get an instance.
    if (json == null || !json.isJsonObject) {
      return RoomProperties()
    } else {
      val obj = json.asJsonObject
      // Every typed property below follows the same pattern. A missing key gives null, and any
      // exception raised by the nested deserialization is caught by runCatching and also gives
      // null.
      val chatRoomProperty =
        obj.get("chatRoom")?.let { runCatching { context.deserialize<ChatroomProperty>(it, ChatroomProperty::class.java) }.getOrNull() }
      val waitingRoomProperty =
        obj.get("waitingRoom")?.let { runCatching { context.deserialize<WaitingRoomProperty>(it, WaitingRoomProperty::class.java) }.getOrNull() }
      val whiteboardProperty =
        obj["whiteboard"]?.let { runCatching { context.deserialize<WhiteboardProperty>(it, WhiteboardProperty::class.java) }.getOrNull() }
      val annotationProperty =
        obj["annotation"]?.let { runCatching { context.deserialize<AnnotationProperty>(it, AnnotationProperty::class.java) }.getOrNull() }
      val liveProperty =
        obj["live"]?.let { runCatching { context.deserialize<RoomLiveInfo>(it, RoomLiveInfo::class.java) }.getOrNull() }
      val rtcProperty =
        obj["rtc"]?.let { runCatching { context.deserialize<RtcProperty>(it, RtcProperty::class.java) }.getOrNull() }
      val recordProperty =
        obj["record"]?.let { runCatching { context.deserialize<RecordProperty>(it, RecordProperty::class.java) }.getOrNull() }
      val whiteboardSharingUuidProperty =
        obj["wbSharingUuid"]?.let { runCatching { context.deserialize<WhiteboardSharingUuidProperty>(it, WhiteboardSharingUuidProperty::class.java) }.getOrNull() }
      val sipCidProperty = obj["sip"]?.let { runCatching { context.deserialize<SipCidProperty>(it, SipCidProperty::class.java) }.getOrNull() }
      val seatProperty =
        obj["roomSeat"]?.let { runCatching { context.deserialize<RoomSeatProperty>(it, RoomSeatProperty::class.java) }.getOrNull() }
      val roomProfileProperty =
        obj["roomProfile"]?.let { runCatching { context.deserialize<RoomProfileProperty>(it, RoomProfileProperty::class.java) }.getOrNull() }
      val muteProperty =
        obj["mute"]?.let { runCatching { context.deserialize<MuteProperty>(it, MuteProperty::class.java) }.getOrNull() }
      // Every top-level entry is scanned, including the keys decoded above. So a known key whose
      // object has a primitive value field also appears here: for example,
      // {"mute":{"value":"1","time":5}} yields mute -> NERoomPropertyValue("1", 5) besides the
      // typed muteProperty.
      val otherProperty: Map<String, NERoomPropertyValue> = buildMap {
        for (entry in obj.entrySet()) {
          // Entries that are not objects are skipped. So are objects whose value field is missing,
          // JSON null, an object or an array, since JsonNull is not a JsonPrimitive.
          val value = if (entry.value.isJsonObject) entry.value.asJsonObject["value"] else null
          if (value is JsonPrimitive) {
            // A missing time field defaults to 0L. The value is read with asString, so numeric or
            // boolean primitives are stored in string form; for example, true becomes "true".
            val time = entry.value.asJsonObject["time"]?.asLong ?: 0L
            put(entry.key, NERoomPropertyValue(value.asString, time))
          }
        }
      }
      // The arguments are positional, so their order must match the RoomProperties constructor.
      // otherProperty sits between whiteboardSharingUuidProperty and muteProperty, not at the end.
      return RoomProperties(
        chatRoomProperty,
        waitingRoomProperty,
        whiteboardProperty,
        annotationProperty,
        liveProperty,
        rtcProperty,
        recordProperty,
        whiteboardSharingUuidProperty,
        otherProperty,
        muteProperty,
        sipCidProperty,
        seatProperty,
        roomProfileProperty
      )
    }
  }
}
