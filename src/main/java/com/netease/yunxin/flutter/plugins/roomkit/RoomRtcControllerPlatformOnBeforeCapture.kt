package com.netease.yunxin.flutter.plugins.roomkit

/**
 * Notifies a [RoomKitEventListener] that screen capture is about to start.
 */
internal object RoomRtcControllerPlatformOnBeforeCapture : (RoomKitEventListener) -> Unit {
  /**
   * Lets this notification be passed as a plain function value taking the listener.
   */
  override fun invoke(eventListener: RoomKitEventListener) {
    // Only forwards the notification; capture itself starts elsewhere.
    eventListener.onBeforeStartScreenCapture()
  }
}
