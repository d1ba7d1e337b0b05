/*
 * Reads a member's mute info to decide whether the member is currently banned, and reports the
 * duration and expiry only while that ban holds. Every method accepts null and then reports not
 * banned and 0.
 */
package com.netease.yunxin.kit.roomkit.impl.utils;

import com.netease.yunxin.kit.roomkit.impl.model.MemberMuteInfo;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MemberUtil {
  @NotNull public static final String TAG = "MemberUtil";

  @NotNull public static final MemberUtil INSTANCE = new MemberUtil();

  private MemberUtil() {}

  /**
   * Returns the stored duration only while banned; an expired ban or a missing duration both give
   * 0.
   */
  public static long getBannedDuration(@Nullable MemberMuteInfo muteInfo) {
    boolean isMuted = getBannedState(muteInfo);
    long result = 0;
    if (isMuted && muteInfo != null) {
      Long duration = muteInfo.getDuration();
      result = duration != null ? duration : 0;
    }
    return result;
  }

  /**
   * Gives the stored expiry only while banned, so a past expiry gives 0 and not the old timestamp.
   */
  public static long getBannedExpireTime(@Nullable MemberMuteInfo muteInfo) {
    boolean isMuted = getBannedState(muteInfo);
    long result = 0;
    if (isMuted && muteInfo != null) {
      Long expireTime = muteInfo.getExpireTime();
      result = expireTime != null ? expireTime : 0;
    }
    return result;
  }

  public static boolean getBannedState(@Nullable MemberMuteInfo muteInfo) {
    Long expireTime = muteInfo != null ? muteInfo.getExpireTime() : null;
    boolean result;
    // A present expiry decides alone: an expiry one second from now means banned even if mute is
    // false, and one second ago means not banned even if mute is true. Without an expiry, only a
    // mute flag of exactly true counts.
    if (expireTime != null) {
      result = muteInfo.getExpireTime() > System.currentTimeMillis();
    } else {
      result = muteInfo != null ? Intrinsics.areEqual(muteInfo.getMute(), true) : false;
    }
    return result;
  }
}
