/*
 * Handles events from one RTC sub-channel, named by the channel string it was built with, and
 * turns them into listener notifications or controller calls. Disconnect, error and local volume
 * events become SubChannel notifications sent through roomListenerRegistry. Join results pass
 * through handleResult to notifyRtcSubChannelJoinResult. Remote volumes go to
 * handleRemoteAudioVolumeIndication along with the channel name. The controller's myRtcSubChannels
 * map is shared state that onLeaveChannel updates.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class SubChannelCallback(private val channel: String, private val controller: RtcControllerImpl) :
  ChannelCallbackAdapter() {
  override fun onDisconnect(reason: Int) {
    RoomLog.e("RtcControllerImpl", "onDisconnect: channel=$channel, reason=$reason")
    controller.roomListenerRegistry.notifyListeners(
      SubChannelDisconnectNotification(channel, reason)
    )
  }

  override fun onError(errorCode: Int) {
    RoomLog.e("RtcControllerImpl", "onError: channel=$channel, code=$errorCode")
    controller.roomListenerRegistry.notifyListeners(
      SubChannelErrorNotification(channel, errorCode)
    )
  }

  override fun onJoinChannel(result: Int, channelId: Long, elapsed: Long, uid: Long) {
    RoomLog.i(
      "RtcControllerImpl",
      "onJoinSubChannel: channel=$channel, result=$result, channelId=$channelId, elapsed=$elapsed"
    )
    controller.notifyRtcSubChannelJoinResult(channel, controller.handleResult(result))
  }

  override fun onLeaveChannel(result: Int) {
    RoomLog.i("RtcControllerImpl", "onLeaveSubChannel: channel=$channel, result=$result")
    if (result == 0) {
      // Only a zero leave result drops the entry and releases its instance; otherwise the entry
      // stays in the map. If the channel is absent, remove returns null and release is skipped.
      controller.myRtcSubChannels.remove(channel)?.instance?.release()
    }
  }

  override fun onLocalAudioVolumeIndication(volume: Int, vadFlag: Boolean) {
    controller.roomListenerRegistry.notifyListeners(
      SubChannelLocalAudioVolumeIndicationNotification(channel, volume, vadFlag)
    )
  }

  override fun onRemoteAudioVolumeIndication(
    volumeInfoArray: Array<out NERtcAudioVolumeInfo>?,
    totalVolume: Int
  ) {
    controller.handleRemoteAudioVolumeIndication(channel, volumeInfoArray, totalVolume)
  }
}
