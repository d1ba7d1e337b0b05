/*
 * Runs once the subVideo stream has been added on the server, and starts local screen capture. It
 * first cancels the pending job that syncs the screen-share mute state. It then passes the screen
 * config, the projection result intent and the projection callback to startScreenCapture. A zero
 * result completes the event callback with success. Any other result reports that code and then
 * stops the capture.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import android.content.Intent
import android.media.projection.MediaProjection
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig
import com.netease.yunxin.kit.roomkit.impl.ApiEventCallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.successWith
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class StartScreenShareCaptureHandler(
  private val rtcController: RtcControllerImpl,
  private val neRtcScreenConfig: NERtcScreenConfig,
  private val screenShareResultData: Intent,
  private val mediaProjectionCallback: MediaProjection.Callback,
  private val eventCallback: ApiEventCallback<Unit>
) : () -> Unit {

  override fun invoke() {
    RoomLog.i("RtcControllerImpl", "add video sub stream success")
    // 开启屏幕共享成功后，取消同步桌面共享状态job
    rtcController.cancelSyncScreenShareMuteStateJob()
    val result =
      rtcController.rtcRepository.startScreenCapture(
        neRtcScreenConfig,
        screenShareResultData,
        mediaProjectionCallback
      )
    RoomLog.i("RtcControllerImpl", "startScreenCaptureInner: config=$neRtcScreenConfig, result=$result")
    if (result == 0) {
      eventCallback.successWith(Unit)
    } else {
      eventCallback.onResult(result, "engine start screen share error")
      rtcController.rtcRepository.stopScreenCapture()
    }
  }
}
