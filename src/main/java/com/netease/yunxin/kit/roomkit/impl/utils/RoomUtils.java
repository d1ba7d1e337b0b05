/*
 * Maps a member role to the chatroom tag it should carry and builds the tag filter for chatroom
 * notifications. Observers get the OBSERVER tag and every other role, including null, gets COMMON.
 */
package com.netease.yunxin.kit.roomkit.impl.utils;

import android.text.TextUtils;

import com.netease.yunxin.kit.roomkit.api.NERoomBuiltinRole;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;

public final class RoomUtils {
  @NotNull public static final RoomUtils INSTANCE = new RoomUtils();

  @NotNull
  public static List<String> getChatroomTagList(@Nullable String role) {
    ArrayList<String> tagList = new ArrayList<>();
    if (TextUtils.equals(NERoomBuiltinRole.OBSERVER, role)) {
      tagList.add(NERoomBuiltinRole.OBSERVER);
    } else {
      tagList.add(NERoomBuiltinRole.COMMON);
    }
    return tagList;
  }

  @NotNull
  public static String getChatroomTags(@Nullable String role) {
    JSONArray array;
    if (TextUtils.equals(NERoomBuiltinRole.OBSERVER, role)) {
      array = new JSONArray();
      array.put(NERoomBuiltinRole.OBSERVER);
    } else {
      array = new JSONArray();
      array.put(NERoomBuiltinRole.COMMON);
    }
    return array.toString();
  }


  @NotNull
  public static String getChatroomNotifyTags() {
    // Joins two tag objects with "or" so notifications reach members tagged either way; the string
    // starts with a space.
    return " {\"tag\": \"" + NERoomBuiltinRole.OBSERVER + "\"} or {\"tag\": \"" + NERoomBuiltinRole.COMMON + "\"}";
  }

  private RoomUtils() {}
}
