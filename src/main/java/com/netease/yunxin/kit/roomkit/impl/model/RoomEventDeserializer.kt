/*
 * Maps a room event JSON object to the concrete RoomEvent subclass chosen by its integer "cmd"
 * field, falling back on its string "type" field when no cmd rule matches. deserialize reads both
 * fields and asks getRoomEventClass for a class. It then hands the same JSON back to Gson's
 * context to bind that class. Lookup tries the registry first, then three numeric cmd ranges, then
 * the seat action codes, then the "R"/"RM" type fallback. Any failure, from a missing field to an
 * unknown cmd, is logged and gives a null result instead of an exception.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import java.lang.reflect.Type

internal object RoomEventDeserializer : JsonDeserializer<RoomEvent> {

  private const val TYPE_ROOM_PROPERTY_UPDATE = 10

  private const val TYPE_ROOM_PROPERTY_DELETE = 11

  private const val TYPE_ROOM_NAME_UPDATE = 12
  private const val TYPE_ROOM_EXT_UPDATE = 14

  private const val TYPE_ROOM_CLOSED = 51

  private const val TYPE_ROOM_MAX_MEMBER_CHANGE = 18

  private const val TYPE_MEMBER_PROPERTY_UPDATE = 20

  private const val TYPE_MEMBER_PROPERTY_DELETE = 21

  private const val TYPE_MEMBER_ROLE_CHANGE = 70

  private const val TYPE_MEMBER_NAME_CHANGE = 71

  private const val TYPE_MEMBER_EXT_CHANGE = 22
  private const val TYPE_MEMBER_JOIN_ROOM = 30
  private const val TYPE_MEMBER_JOIN_RTC_CHANNEL = 31
  private const val TYPE_MEMBER_JOIN_CHATROOM = 34
  private const val TYPE_MEMBER_LEAVE_ROOM = 33
  private const val TYPE_MEMBER_LEAVE_RTC_CHANNEL = 32

  private const val TYPE_MEMBER_LEAVE_CHATROOM = 35
  private const val TYPE_MEMBER_STREAM_STATE_UPDATE = 40

  private const val TYPE_MEMBER_STREAM_STATE_DELETE = 41

  private const val TYPE_MEMBER_STREAM_STATE_RESET = 42

  private const val TYPE_MEMBER_ADD_TO_BLACKLIST = 73

  private const val TYPE_MEMBER_REMOVE_FROM_BLACKLIST = 74

  private const val TYPE_MEMBER_SIP_INVITE_STATE_CHANGED = 81

  private const val TYPE_MEMBER_APP_INVITE_STATE_CHANGED = 82

  private const val TYPE_ROOM_LIVE_MESSAGE = 111
  private const val TYPE_DURATION_RENEW = 13
  private const val TYPE_SEAT_ITEM_CHANGE = 120
  private const val TYPE_SEAT_MANAGER_CHANGE = 121

  private const val TYPE_WAITING_ROOM_MEMBER_JOIN = 401
  private const val TYPE_WAITING_ROOM_MEMBER_LEAVE = 402
  private const val TYPE_WAITING_ROOM_MEMBER_ADMITTED = 403
  private const val TYPE_WAITING_ROOM_MEMBER_NAME_CHANGED = 404
  private const val TYPE_WAITING_ROOM_ALL_MEMBERS_KICKED = 405
  private const val TYPE_WAITING_ROOM_HOST_INFO_CHANGED = 406

  /**
   * These seat action codes are not registry keys; getRoomEventClass matches them all explicitly
   * to SeatActionEvent, after the registry and range checks.
   */
  const val TYPE_SEAT_APPROVE_REQUEST = 110
  const val TYPE_SEAT_SEND_INVITATION = 122
  const val TYPE_SEAT_CANCEL_INVITATION = 112
  const val TYPE_SEAT_REJECT_INVITATION = 117
  const val TYPE_SEAT_REJECT_REQUEST = 113
  const val TYPE_SEAT_SUBMIT_REQUEST = 115
  const val TYPE_SEAT_ACCEPT_INVITATION = 118
  const val TYPE_SEAT_LEAVE = 119
  const val TYPE_SEAT_CANCEL_REQUEST = 116
  const val TYPE_SEAT_KICK = 114

  /**
   * Both pass-through codes, 99 and 98, are registered to CustomMessageEvent.
   */
  const val TYPE_CUSTOM_PASS_THROUGH_MESSAGE: Int = 99
  const val TYPE_CUSTOM_PASS_THROUGH_MESSAGE_v2: Int = 98

  /**
   * Together with the two ranges below, every cmd in 200..399 or 10000..19999 that the registry
   * lacks resolves to CustomMessageEvent; no registry key falls inside these ranges.
   */
  private val MESSAGE_CHANNEL_ROOMS_EVENT_SERVER_RANGE = 200..299
  val MESSAGE_CHANNEL_ROOMS_EVENT_CLIENT_RANGE = 300..399

  val MESSAGE_CHANNEL_CUSTOM_MESSAGE_EVENT_TYPE_RANGE = 10000..19999

  /**
   * Exact cmd-to-class table, consulted before any range or type rule, so an entry here decides
   * the class even when the type field would also match.
   */
  private val registry: Map<Int, Class<out RoomEvent>> = mapOf(
    TYPE_ROOM_PROPERTY_UPDATE to RoomPropertyUpdateEvent::class.java,
    TYPE_ROOM_PROPERTY_DELETE to RoomPropertyDeleteEvent::class.java,
    TYPE_ROOM_NAME_UPDATE to RoomNameUpdateEvent::class.java,
    TYPE_ROOM_EXT_UPDATE to RoomExtUpdateEvent::class.java,

    TYPE_MEMBER_PROPERTY_UPDATE to MemberPropertyUpdateEvent::class.java,
    TYPE_MEMBER_PROPERTY_DELETE to MemberPropertyDeleteEvent::class.java,

    TYPE_MEMBER_JOIN_ROOM to MemberJoinRoomEvent::class.java,
    TYPE_MEMBER_JOIN_RTC_CHANNEL to MemberJoinRtcChannelEvent::class.java,
    TYPE_MEMBER_JOIN_CHATROOM to MemberJoinChatroomEvent::class.java,

    TYPE_MEMBER_LEAVE_ROOM to MemberLeaveRoomEvent::class.java,
    TYPE_MEMBER_LEAVE_RTC_CHANNEL to MemberLeaveRtcChannelEvent::class.java,
    TYPE_MEMBER_LEAVE_CHATROOM to MemberLeaveChatroomEvent::class.java,

    TYPE_MEMBER_STREAM_STATE_UPDATE to MemberStreamUpdateEvent::class.java,
    TYPE_MEMBER_STREAM_STATE_DELETE to MemberStreamDeleteEvent::class.java,
    TYPE_MEMBER_STREAM_STATE_RESET to MemberStreamResetEvent::class.java,

    TYPE_ROOM_CLOSED to RoomClosedEvent::class.java,

    TYPE_ROOM_MAX_MEMBER_CHANGE to RoomMaxMembersChangeEvent::class.java,

    TYPE_MEMBER_ROLE_CHANGE to MemberRoleChangeEvent::class.java,
    TYPE_MEMBER_NAME_CHANGE to MemberNameChangeEvent::class.java,
    TYPE_MEMBER_EXT_CHANGE to MemberExtChangeEvent::class.java,
    TYPE_MEMBER_ADD_TO_BLACKLIST to MemberAddToBlacklistEvent::class.java,

    TYPE_MEMBER_SIP_INVITE_STATE_CHANGED to MemberSIPInviteStateChangeEvent::class.java,
    TYPE_MEMBER_APP_INVITE_STATE_CHANGED to MemberAppInviteStateChangeEvent::class.java,
    TYPE_MEMBER_REMOVE_FROM_BLACKLIST to MemberRemoveFromBlacklistEvent::class.java,
    TYPE_CUSTOM_PASS_THROUGH_MESSAGE to CustomMessageEvent::class.java,
    TYPE_CUSTOM_PASS_THROUGH_MESSAGE_v2 to CustomMessageEvent::class.java,

    TYPE_ROOM_LIVE_MESSAGE to RoomLiveChangeMessageEvent::class.java,
    TYPE_SEAT_ITEM_CHANGE to SeatItemChangeEvent::class.java,
    TYPE_SEAT_MANAGER_CHANGE to SeatManagerChangeEvent::class.java,
    TYPE_DURATION_RENEW to RoomRemainingSecondsRenewEvent::class.java,

    TYPE_WAITING_ROOM_MEMBER_JOIN to MemberJoinWaitingRoomEvent::class.java,
    TYPE_WAITING_ROOM_MEMBER_LEAVE to MemberLeaveWaitingRoomEvent::class.java,
    TYPE_WAITING_ROOM_MEMBER_ADMITTED to WaitingRoomMemberAdmittedEvent::class.java,
    TYPE_WAITING_ROOM_MEMBER_NAME_CHANGED to WaitingRoomMemberNameChangedEvent::class.java,
    TYPE_WAITING_ROOM_ALL_MEMBERS_KICKED to WaitingRoomAllMembersKickedEvent::class.java,
    TYPE_WAITING_ROOM_HOST_INFO_CHANGED to WaitingRoomHostInfoChangedEvent::class.java,
  )

  /**
   * Resolves the class by checking rules in a fixed order and taking the first match, for example
   * cmd 250 gives CustomMessageEvent, cmd 118 gives SeatActionEvent, cmd 5 with type "R" gives
   * CommonSequenceRoomEvent, and cmd 5 with type "X" throws.
   */
  private fun getRoomEventClass(cmd: Int, type: String): Class<out RoomEvent> {
    return when {
      // The !! cannot fail here because containsKey was just checked and the map holds no null
      // values.
      registry.containsKey(cmd) -> registry[cmd]!!

      cmd in MESSAGE_CHANNEL_ROOMS_EVENT_SERVER_RANGE -> {
        CustomMessageEvent::class.java
      }

      cmd in MESSAGE_CHANNEL_ROOMS_EVENT_CLIENT_RANGE -> {
        CustomMessageEvent::class.java
      }

      cmd in MESSAGE_CHANNEL_CUSTOM_MESSAGE_EVENT_TYPE_RANGE -> {
        CustomMessageEvent::class.java
      }

      (
        cmd == TYPE_SEAT_APPROVE_REQUEST || cmd == TYPE_SEAT_SEND_INVITATION ||
          cmd == TYPE_SEAT_CANCEL_INVITATION || cmd == TYPE_SEAT_REJECT_INVITATION ||
          cmd == TYPE_SEAT_REJECT_REQUEST || cmd == TYPE_SEAT_SUBMIT_REQUEST ||
          cmd == TYPE_SEAT_ACCEPT_INVITATION || cmd == TYPE_SEAT_LEAVE ||
          cmd == TYPE_SEAT_CANCEL_REQUEST || cmd == TYPE_SEAT_KICK
        ) -> {
        SeatActionEvent::class.java
      }

      // Unregistered commands fall back to the generic event class for their type
      type == "R" -> {
        CommonSequenceRoomEvent::class.java
      }

      type == "RM" -> {
        NonSequenceRoomEvent::class.java
      }

      else -> {
        // The exception does not reach Gson's caller; deserialize catches it, logs it and returns
        // null.
        throw IllegalArgumentException("unknown event(cmd=$cmd, type=$type)")
      }
    }
  }

  /**
   * A null json, a missing or non-numeric "cmd", a missing "type" or an unknown cmd all throw
   * inside runCatching, so each of these yields null rather than an exception.
   */
  override fun deserialize(
    json: JsonElement?,
    typeOfT: Type?,
    context: JsonDeserializationContext
  ): RoomEvent? {
    return runCatching {
      val cmd = json!!.asJsonObject.get("cmd").asInt
      val type = json.asJsonObject.get("type").asString
      val clazz = getRoomEventClass(cmd, type)
      // Binding targets the resolved subclass, not RoomEvent, so Gson does not route the call back
      // into this deserializer.
      context.deserialize<RoomEvent>(json, clazz)
    }.onFailure { e ->
      RoomLog.e("RoomEventFactory", "parse $json event fail: ${e.message}")
    }.getOrNull()
  }
}
