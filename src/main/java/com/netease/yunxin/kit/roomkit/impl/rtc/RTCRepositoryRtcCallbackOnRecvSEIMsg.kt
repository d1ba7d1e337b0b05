/*
 * Forwards a user id and its SEI message string to onRecvSEIMsg on the callback it is invoked
 * with.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

private class RTCRepositoryRtcCallbackOnRecvSEIMsg(userID: Long, seiMsg: String) :
  Function1<NERtcCallbackEx, Unit> by {
  it.onRecvSEIMsg(userID, seiMsg)
}
