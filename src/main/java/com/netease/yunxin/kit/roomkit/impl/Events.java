/*
 * Defines the string constants for event reporting. Event names carry a "RoomKit_" prefix, while
 * step labels, type values and parameter keys are plain strings. The class is a singleton: a
 * private constructor and a static INSTANCE give access to eventId, its one instance method, which
 * builds further prefixed event names.
 */
package com.netease.yunxin.kit.roomkit.impl;

import androidx.annotation.NonNull;

/**
 * Event definition
 * <p>
 * 事件定义
 */
public final class Events {

  /**
   * This is the sole instance, and eventId is not static, so callers reach it through this field.
   */
  @NonNull public static final Events INSTANCE = new Events();

  /**
   * Event names start with the same prefix that eventId adds, so eventId("initialize") returns a
   * string equal to this constant.
   */
  @NonNull public static final String INITIALIZE = "RoomKit_initialize";

  @NonNull public static final String LOGIN = "RoomKit_login";

  /**
   * Login type values carry no prefix, so they cannot be confused with event names.
   */
  @NonNull public static final String LOGIN_TYPE_BY_IM = "IM";

  @NonNull public static final String LOGIN_TYPE_STATIC_TOKEN = "static_token";

  @NonNull public static final String LOGIN_TYPE_DYNAMIC_TOKEN = "dynamic_token";

  /**
   * Step labels are unprefixed, like the type values.
   */
  @NonNull public static final String LOGIN_STEP_FETCH_ACCOUNT_INFO = "account_info";

  @NonNull public static final String LOGIN_STEP_IM_LOGIN = "im_login";

  @NonNull public static final String CREATE_ROOM = "RoomKit_create_room";

  @NonNull public static final String JOIN_ROOM = "RoomKit_join_room";

  @NonNull public static final String ROOM_END = "RoomKit_room_end";

  /**
   * Room end steps share the plain-label format of the login steps.
   */
  @NonNull public static final String ROOM_END_STEP_SERVER_LEAVE = "server_leave";

  @NonNull public static final String ROOM_END_STEP_SERVER_END = "server_end";

  @NonNull public static final String ROOM_END_STEP_CLEANUP = "cleanup";

  @NonNull public static final String JOIN_RTC = "RoomKit_join_rtc";

  @NonNull public static final String JOIN_RTC_STEP_FETCH_TOKEN = "fetch_token";

  @NonNull public static final String JOIN_RTC_STEP_JOIN_CHANNEL = "join_channel";

  @NonNull public static final String MUTE_AV = "RoomKit_mute_av";

  @NonNull public static final String MUTE_AV_STEP_SERVER_MUTE = "server_mute";

  @NonNull public static final String MUTE_AV_STEP_RTC_MUTE = "rtc_mute";

  @NonNull public static final String AV_STATE_CHANGED = "RoomKit_av_state_changed";

  /**
   * AV type values are lowercase words, distinct from the prefixed AV_STATE_CHANGED event name.
   */
  @NonNull public static final String AV_TYPE_AUDIO = "audio";

  @NonNull public static final String AV_TYPE_VIDEO = "video";

  /**
   * Keys from here on are parameter names. Their strings do not always match the field names:
   * PARAMS_RTC_CHANNEL_NAME is "cname" and PARAMS_ROOM_TEMPLATE_ID is "templateId", so the string
   * itself is the key.
   */
  @NonNull public static final String PARAMS = "params";

  @NonNull public static final String PARAMS_IM_AUTH_TYPE = "imAuthType";

  @NonNull public static final String PARAMS_ACCOUNT = "account";

  @NonNull public static final String PARAMS_STATIC_TOKEN = "staticToken";

  @NonNull public static final String PARAMS_DYNAMIC_TOKEN = "dynamicToken";

  @NonNull public static final String PARAMS_ROOM_UUID = "roomUuid";

  @NonNull public static final String PARAMS_ROOM_ARCHIVE_ID = "roomArchiveId";

  @NonNull public static final String PARAMS_ROOM_TEMPLATE_ID = "templateId";

  @NonNull public static final String PARAMS_ROOM_DURATION = "roomDuration";

  @NonNull public static final String PARAMS_ROLE = "role";

  @NonNull public static final String PARAMS_REASON = "reason";

  @NonNull public static final String PARAMS_RTC_CHANNEL_ID = "channelId";

  @NonNull public static final String PARAMS_RTC_CHANNEL_NAME = "cname";

  @NonNull public static final String PARAMS_RTC_UID = "rtcUid";

  @NonNull public static final String PARAMS_OPTIONS = "options";

  @NonNull public static final String PARAMS_USER_UUID = "userUuid";

  @NonNull public static final String PARAMS_USER_UUIDS = "userUuids";

  @NonNull public static final String PARAMS_VOLUME = "volume";

  @NonNull public static final String PARAMS_EFFECT_ID = "effectId";

  @NonNull public static final String PARAMS_FILE_PATH = "filePath";

  @NonNull public static final String PARAMS_ENABLE_MEDIA_PUB = "enableMediaPub";

  @NonNull public static final String PARAMS_INTERVAL = "interval";

  /**
   * The field name has no underscore, but the key is camel case "enableVad".
   */
  @NonNull public static final String PARAMS_ENABLEVAD = "enableVad";

  @NonNull public static final String PARAMS_ENABLE = "enable";

  @NonNull public static final String PARAMS_MUTE = "mute";

  @NonNull public static final String PARAMS_TYPE = "type";

  @NonNull public static final String PARAMS_MESSAGE_UUID = "messageUuid";

  @NonNull public static final String PARAMS_LIMIT = "limit";

  @NonNull public static final String PARAMS_IMAGE_PATH = "imagePath";

  @NonNull public static final String PARAMS_STREAM_TYPE = "streamType";

  /**
   * Being private, this constructor keeps INSTANCE as the only instance.
   */
  private Events() {
  }

  @NonNull
  public final String eventId(@NonNull String name) {
    // Plain concatenation with no check. An empty name gives "RoomKit_", and a name that already
    // has the prefix gets it twice, for example "RoomKit_login" becomes "RoomKit_RoomKit_login".
    return "RoomKit_" + name;
  }
}
