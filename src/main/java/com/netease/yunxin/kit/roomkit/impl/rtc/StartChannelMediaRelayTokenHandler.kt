/*
 * Takes an RTC token and uses it to start relaying media for the room, reporting the outcome to an
 * optional callback. A relay configuration is built from the token, the room id and the numeric
 * RTC uid, and passed to start. If start returns 30110, the same values go to
 * updateChannelMediaRelay instead. A zero return from either call counts as success.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.successWith
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class StartChannelMediaRelayTokenHandler(
  private val rtcController: RtcControllerImpl,
  private val callback: NECallback<Unit>?
) : Function1<String, Unit> {

  override fun invoke(rtcToken: String) {
    val result =
      rtcController.rtcRepository.startChannelMediaRelay(
        rtcController.ChannelMediaRelayConfiguration(
          rtcToken,
          rtcController.roomUuid,
          rtcController.rtcUid!!.toLong()
        )
      )
    if (result == 0) {
      RoomLog.i("RtcControllerImpl", "startChannelMediaRelay success")
      callback?.successWith(Unit)
    } else if (result == 30110) {
      // 该错误码时改用 updateChannelMediaRelay
      RoomLog.i("RtcControllerImpl", "startChannelMediaRelay failed now go to updateChannelMediaRelay")
      // A new configuration with the same token, room id and uid is built for the update call.
      if (rtcController.rtcRepository.updateChannelMediaRelay(
          rtcController.ChannelMediaRelayConfiguration(
            rtcToken,
            rtcController.roomUuid,
            rtcController.rtcUid!!.toLong()
          )
        ) == 0
      ) {
        RoomLog.i("RtcControllerImpl", "updateChannelMediaRelay success")
        callback?.successWith(Unit)
      } else {
        RoomLog.e("RtcControllerImpl", "updateChannelMediaRelay failed,result=$result")
        // The update return value is not kept, so the code reported here is the start result,
        // 30110.
        callback?.onResult(
          result,
          "startChannelMediaRelay and updateChannelMediaRelay failed,code:$result"
        )
      }
    } else {
      RoomLog.e("RtcControllerImpl", "startChannelMediaRelay failed,result=$result")
      callback?.onResult(result, "startChannelMediaRelay failed,code:$result")
    }
  }
}
