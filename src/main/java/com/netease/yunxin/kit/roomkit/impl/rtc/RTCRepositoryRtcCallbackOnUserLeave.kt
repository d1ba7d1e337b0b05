/*
 * Captures a uid, a leave reason and extra info, and forwards them in that order to onUserLeave
 * when invoked.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo

private class RTCRepositoryRtcCallbackOnUserLeave(
  uid: Long,
  reason: Int,
  info: NERtcUserLeaveExtraInfo
) : Function1<NERtcCallbackEx, Unit> by { it.onUserLeave(uid, reason, info) }
