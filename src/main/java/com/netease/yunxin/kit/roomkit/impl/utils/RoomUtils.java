package com.netease.yunxin.kit.roomkit.impl.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;

public final class RoomUtils {
  @NotNull public static final RoomUtils INSTANCE = new RoomUtils();

  @NotNull
  public static List<String> getChatroomTagList(@Nullable String role) {
    ArrayList<String> tagList = new ArrayList<>();
    // Only a role equal to this exact value gets it; any other role, including null, gets the
    // other tag.
    if (TextUtils.equals("2E57BC78A5854B26AD3C", role)) {
      String tag2 = "2E57BC78A5854B26AD3C";
      tagList.add(tag2);
    } else {
      String tag1 = "ADA39917066A48989A77";
      tagList.add(tag1);
    }
    return tagList;
  }

  /**
   * Same role-to-tag choice as getChatroomTagList, returned as a one-element JSON array string.
   */
  @NotNull
  public static String getChatroomTags(@Nullable String role) {
    JSONArray array;
    if (TextUtils.equals("2E57BC78A5854B26AD3C", role)) {
      String tag2 = "2E57BC78A5854B26AD3C";
      array = new JSONArray();
      array.put(tag2);
    } else {
      String tag1 = "ADA39917066A48989A77";
      array = new JSONArray();
      array.put(tag1);
    }
    String list = array.toString();
    Intrinsics.checkNotNullExpressionValue(list, "array.toString()");
    return list;
  }


  @NotNull
  public static String getChatroomNotifyTags() {
    String tag2 = "2E57BC78A5854B26AD3C";
    String tag1 = "ADA39917066A48989A77";
    // ORs the two tag objects into one expression; the leading space is part of the returned
    // string.
    return " {\"tag\": \"" + tag2 + "\"} or {\"tag\": \"" + tag1 + "\"}";
  }

  private RoomUtils() {}
}
