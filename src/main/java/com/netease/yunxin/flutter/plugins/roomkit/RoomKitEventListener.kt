package com.netease.yunxin.flutter.plugins.roomkit

/**
 * Host-app hook on the screen-share flow, registered through [RoomKitEventDispatcher].
 */
interface RoomKitEventListener {
    /** The capture prompt is about to be shown. */
    fun onBeforeStartScreenCapture()

    /** Capture was granted; the room's screen share starts next. */
    fun onStartScreenShare()
}
