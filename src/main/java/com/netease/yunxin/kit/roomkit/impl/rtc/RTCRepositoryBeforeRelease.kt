/*
 * Packs a before-release notification into a function that is applied to each
 * NEGlobalEventListener it is invoked with.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NEGlobalEventListener

private class RTCRepositoryBeforeRelease(roomUuid: String?, repository: RTCRepository) :
  Function1<NEGlobalEventListener, Unit> by {
  /**
   * A null roomUuid is passed as an empty string, and engineWrapper is read at each invocation
   * rather than at construction.
   */
  it.beforeRtcEngineRelease(roomUuid.orEmpty(), repository.engineWrapper)
}
