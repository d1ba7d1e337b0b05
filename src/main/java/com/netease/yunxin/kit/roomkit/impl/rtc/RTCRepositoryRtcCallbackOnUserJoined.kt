/*
 * Replays a user-joined event, a uid plus its extra info, onto the NERtcCallbackEx passed to
 * invoke.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo

private class RTCRepositoryRtcCallbackOnUserJoined(uid: Long, info: NERtcUserJoinExtraInfo) :
  Function1<NERtcCallbackEx, Unit> by { it.onUserJoined(uid, info) }
