package com.netease.yunxin.flutter.plugins.roomkit

import android.util.Log
import com.netease.yunxin.kit.roomkit.api.NERoomRtcController

/**
 * Stops the screen share when the system stops the MediaProjection.
 */
internal class RoomRtcControllerPlatformOnProjectionStopped(private val rtcController: NERoomRtcController) :
  () -> Unit {
  /**
   * Runs when the system revokes the MediaProjection, without any request from Dart.
   */
  override fun invoke() {
    Log.e("RtcControllerPlatform", "MediaProjection stopped by system")
    // Ends the share so it does not stay active after its projection is gone.
    rtcController.stopScreenShare()
  }
}
