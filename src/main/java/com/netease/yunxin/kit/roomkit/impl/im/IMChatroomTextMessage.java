/*
 * Immutable chat-room text message: the constructor rejects a null uuid or text, keeps all six
 * values in final fields, and each getter returns its field unchanged; getText is the only getter
 * without @Override.
 */
package com.netease.yunxin.kit.roomkit.impl.im;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** 聊天室文本消息 */
public final class IMChatroomTextMessage implements IMChatroomMessage {
  @NotNull private final String uuid;
  @NotNull private final String text;
  @Nullable private final String fromNick;
  @Nullable private final String fromAvatar;
  private final long time;
  @Nullable private final Map<String, Object> senderExtension;

  public IMChatroomTextMessage(
      @NotNull String uuid,
      @NotNull String text,
      @Nullable String fromNick,
      @Nullable String fromAvatar,
      long time,
      @Nullable Map<String, ? extends Object> senderExtension) {
    // These checks throw before any field is assigned; nick, avatar and extension may be null and
    // are stored as given.
    Intrinsics.checkNotNullParameter(uuid, "uuid");
    Intrinsics.checkNotNullParameter(text, "text");
    this.uuid = uuid;
    this.text = text;
    this.fromNick = fromNick;
    this.fromAvatar = fromAvatar;
    this.time = time;
    // The unchecked cast only retypes the reference, so the stored map is the caller's own object
    // and a null extension stays null.
    this.senderExtension = (Map<String, Object>) senderExtension;
  }

  @Override
  @NotNull
  public String getUuid() {
    return this.uuid;
  }

  @NotNull
  public final String getText() {
    return this.text;
  }

  @Override
  @Nullable
  public String getFromNick() {
    return this.fromNick;
  }

  @Override
  @Nullable
  public String getFromAvatar() {
    return this.fromAvatar;
  }

  @Override
  public long getTime() {
    return this.time;
  }

  @Override
  @Nullable
  public Map<String, Object> getSenderExtension() {
    return this.senderExtension;
  }
}
