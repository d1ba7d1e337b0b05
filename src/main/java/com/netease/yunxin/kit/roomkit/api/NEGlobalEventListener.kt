package com.netease.yunxin.kit.roomkit.api

/**
 * 房间全局生命周期监听器。
 * 通过此监听器可在房间的RTC初始化前后做一些操作。
 */
open class NEGlobalEventListener {

  /**
   * 房间的RTC 初始化之前的通知。
   *
   * @param roomUuid 房间UUID。
   * @param rtcWrapper rtc封装接口。
   */
  @Suppress("EmptyFunctionBlock")
  open fun beforeRtcEngineInitialize(roomUuid: String, rtcWrapper: NERtcWrapper) {}

  /**
   * 房间的RTC 初始化之后的通知。
   *
   * @param roomUuid 房间UUID。
   * @param rtcWrapper rtc封装接口。
   */
  @Suppress("EmptyFunctionBlock")
  open fun afterRtcEngineInitialize(roomUuid: String, rtcWrapper: NERtcWrapper) {}

  /**
   * 房间的RTC 释放之前的通知。
   *
   * @param roomUuid 房间UUID。
   * @param rtcWrapper rtc封装接口。
   */
  @Suppress("EmptyFunctionBlock")
  open fun beforeRtcEngineRelease(roomUuid: String, rtcWrapper: NERtcWrapper) {}
}
