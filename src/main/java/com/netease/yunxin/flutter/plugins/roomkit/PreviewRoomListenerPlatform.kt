/*
 * Forwards only the virtual background enabled event from the preview room to Dart; other adapter
 * callbacks keep their inherited behavior.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomListenerAdapter

internal class PreviewRoomListenerPlatform(private val eventSink: Pigeon.PreviewRoomEventSink?) :
  NEPreviewRoomListenerAdapter() {
  private val reply = Pigeon.PreviewRoomEventSink.Reply<Void> { }
  override fun onRtcVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int) {
    // The room UUID is always sent as an empty string; with a null sink the event is dropped.
    eventSink?.onRtcVirtualBackgroundSourceEnabled(
      Pigeon.RtcVirtualBackgroundSourceEvent.Builder().setRoomUuid("")
        .setEnabled(enabled)
        .setReason(reason.toLong()).build(), reply
    )
  }

}
