/*
 * Immutable custom-message P2P record, shaped like the session-change record but without an unread
 * count. The main constructor null-checks sessionId, sessionType, messageId and attachment. The
 * second constructor picks an empty default attachment from a mask bit and delegates, and the
 * getters return the stored values.
 */
package com.netease.yunxin.kit.roomkit.impl.im;

import com.netease.yunxin.kit.roomkit.api.model.NERoomSessionTypeEnum;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// 定制消息P2P消息
public final class IMCustomSessionP2PMessage implements IMCustomSessionMessage {
  @NotNull private final String sessionId;
  @NotNull private final NERoomSessionTypeEnum sessionType;
  private final long time;
  @NotNull private final String messageId;
  @Nullable private final String fromNick;
  @Nullable private final String fromAccount;
  @NotNull private final String attachment;

  /**
   * Here fromNick comes before fromAccount, the reverse of IMCustomSessionChange. Both are
   * Strings, so a positional caller that swaps them compiles but stores the wrong values.
   */
  public IMCustomSessionP2PMessage(
      @NotNull String sessionId,
      @NotNull NERoomSessionTypeEnum sessionType,
      long time,
      @NotNull String messageId,
      @Nullable String fromNick,
      @Nullable String fromAccount,
      @NotNull String attachment) {
    Intrinsics.checkNotNullParameter(sessionId, "sessionId");
    Intrinsics.checkNotNullParameter(sessionType, "sessionType");
    Intrinsics.checkNotNullParameter(messageId, "messageId");
    Intrinsics.checkNotNullParameter(attachment, "attachment");
    this.sessionId = sessionId;
    this.sessionType = sessionType;
    this.time = time;
    this.messageId = messageId;
    this.fromNick = fromNick;
    this.fromAccount = fromAccount;
    this.attachment = attachment;
  }

  public IMCustomSessionP2PMessage(
      String sessionId,
      NERoomSessionTypeEnum sessionType,
      long time,
      String messageId,
      String fromNick,
      String fromAccount,
      String attachment,
      int mask,
      DefaultConstructorMarker defaultConstructorMarker) {
    // Bit 64 alone selects the empty attachment: mask 64 or 65 gives "", and mask 63 passes
    // attachment through. A null attachment with the bit clear still fails in the delegated null
    // check.
    this(
        sessionId,
        sessionType,
        time,
        messageId,
        fromNick,
        fromAccount,
        ((mask & 64) != 0) ? "" : attachment);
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
    // The long field is boxed into a new Long reference on each call, so callers comparing times
    // should use equals rather than ==.
    return this.time;
  }

  @Override
  @NotNull
  public String getMessageId() {
    return this.messageId;
  }

  @Override
  @Nullable
  public String getFromNick() {
    return this.fromNick;
  }

  @Override
  @Nullable
  public String getFromAccount() {
    return this.fromAccount;
  }

  @Override
  @NotNull
  public String getAttachment() {
    return this.attachment;
  }
}
