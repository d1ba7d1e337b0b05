/*
 * Immutable record of a custom-message session change. sessionId, sessionType, messageId and
 * attachment must be non-null, while sender account and nick may be null. The second constructor
 * turns a bit mask into an empty default attachment and delegates to the first, so both paths
 * share the same null checks. Every getter returns its stored value, and getTime boxes the
 * primitive time into a Long.
 */
package com.netease.yunxin.kit.roomkit.impl.im;

import com.netease.yunxin.kit.roomkit.api.model.NERoomSessionTypeEnum;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// 定制消息会话变更
public final class IMCustomSessionChange implements IMCustomSessionMessage {
  @NotNull private final String sessionId;
  @NotNull private final NERoomSessionTypeEnum sessionType;
  @NotNull private final String messageId;
  private final long time;
  @Nullable private final String fromAccount;
  @Nullable private final String fromNick;
  @NotNull private final String attachment;
  /**
   * Stored exactly as passed with no range check, so zero or negative counts are kept.
   */
  private final int unreadCount;

  public IMCustomSessionChange(
      @NotNull String sessionId,
      @NotNull NERoomSessionTypeEnum sessionType,
      long time,
      @NotNull String messageId,
      @Nullable String fromAccount,
      @Nullable String fromNick,
      int unreadCount,
      @NotNull String attachment) {
    // All four checks run before any assignment, so a null argument throws without building a
    // partly filled object.
    Intrinsics.checkNotNullParameter(sessionId, "sessionId");
    Intrinsics.checkNotNullParameter(sessionType, "sessionType");
    Intrinsics.checkNotNullParameter(messageId, "messageId");
    Intrinsics.checkNotNullParameter(attachment, "attachment");
    this.sessionId = sessionId;
    this.sessionType = sessionType;
    this.time = time;
    this.messageId = messageId;
    this.fromAccount = fromAccount;
    this.fromNick = fromNick;
    this.unreadCount = unreadCount;
    this.attachment = attachment;
  }

  public IMCustomSessionChange(
      String sessionId,
      NERoomSessionTypeEnum sessionType,
      long time,
      String messageId,
      String fromAccount,
      String fromNick,
      int unreadCount,
      String attachment,
      int mask,
      DefaultConstructorMarker defaultConstructorMarker) {
    // Only bit 128 of mask is read. With it set the attachment becomes "": mask 128 or 255 yields
    // "", while mask 127 keeps the passed attachment. The marker argument is never read, and every
    // other argument is forwarded unchanged to the null-checking constructor.
    this(
        sessionId,
        sessionType,
        time,
        messageId,
        fromAccount,
        fromNick,
        unreadCount,
        ((mask & 128) != 0) ? "" : attachment);
  }

  @Override
  @NotNull
  public String getSessionId() {
    return this.sessionId;
  }

  @Override
  @NotNull
  public NERoomSessionTypeEnum getSessionType() {
    return this.sessionType;
  }

  @Override
  @NotNull
  public Long getTime() {
    // Autoboxes the primitive field, so the result is never null even though the return type is an
    // object.
    return this.time;
  }

  @Override
  @NotNull
  public String getMessageId() {
    return this.messageId;
  }

  @Override
  @Nullable
  public String getFromAccount() {
    return this.fromAccount;
  }

  @Override
  @Nullable
  public String getFromNick() {
    return this.fromNick;
  }

  @Override
  @NotNull
  public String getAttachment() {
    return this.attachment;
  }

  public final int getUnreadCount() {
    return this.unreadCount;
  }
}
