/*
 * Manages a room's local RTC audio and video. Volume changes go to the RTC repository when audio
 * is connected; otherwise they are only validated and remembered. The user-set volume fields are
 * shared state: the adjust methods write them, the restore helpers read them when audio connects,
 * and disconnecting sets the engine volumes to zero without clearing them. Unmuting one's own
 * audio first updates the member stream on the room server, and only a successful result turns
 * audio media publishing on. The lateinit properties must be assigned before any method that reads
 * them, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.yunxin.kit.common.utils.toLongOrNull
import com.netease.yunxin.kit.corekit.report.IntervalEvent
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomRtcController
import com.netease.yunxin.kit.roomkit.impl.IDestroyable
import com.netease.yunxin.kit.roomkit.impl.IntervalEventCallback
import com.netease.yunxin.kit.roomkit.impl.addCommonParams
import com.netease.yunxin.kit.roomkit.impl.setResult
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.onSuccess
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.utils.InRoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.utils.RoomReporter
import java.util.HashMap

internal class RtcControllerImpl : PreviewControllerImpl(), NERoomRtcController, IDestroyable {

  /**
   * Only read in destroy here; while false, destroy skips the matching enableLocalVideo(false)
   * call, and audioEnabled works the same way for audio.
   */
  private var videoEnabled = false
  private var audioEnabled = false
  private lateinit var roomApiReporter:InRoomReporter

  private var rtcCallback: NERtcCallbackEx? = null

  /**
   * Builds a mute or unmute interval event that carries the common parameters taken from
   * joinResult, so it requires joinResult to be assigned.
   */
  private fun newMuteAVEvent(type: String, mute: Boolean): IntervalEvent {
    val event = IntervalEvent("RoomKit_mute_av")
    addCommonParams(event, joinResult)
    event.addParam("type", type)
    event.addParam("mute", mute)
    return event
  }

  override fun adjustChannelPlaybackSignalVolume(channelName: String, volume: Int): Int {
    RoomLog.api("RtcControllerImpl", "adjustChannelPlaybackSignalVolume: channel=$channelName, volume=$volume")
    return roomApiReporter.reportApi("adjustChannelPlaybackSignalVolume", mapOf("cname" to channelName,"volume" to volume)) {
      // Returns -1 without touching any engine when the channel name has no entry in
      // myRtcSubChannels.
      val channel = myRtcSubChannels[channelName]?.instance
      if (channel != null) handleResult(channel.adjustChannelPlaybackSignalVolume(volume)) else -1
    }
  }

  internal fun adjustLoopBackRecordingSignalVolume(volume: Int): Int {
    RoomLog.i("RtcControllerImpl", "adjustLoopBackRecordingSignalVolume: volume=$volume")
    return handleResult(rtcRepository.adjustLoopBackRecordingSignalVolume(volume))
  }

  override fun adjustPlaybackSignalVolume(volume: Int): Int {
    RoomLog.api("RtcControllerImpl", "adjustPlaybackSignalVolume: volume=$volume")
    // With audio disconnected the engine is not called, e.g. volume 150 is stored and returns 0,
    // while 500 returns -1 and leaves the stored value unchanged.
    return if (!roomData.localMember.isAudioConnected) {
      if (volume in 0..400) {
        userSetPlaybackSignalVolume = volume
        0
      } else {
        -1
      }
    } else {
      val code = rtcRepository.adjustPlaybackSignalVolume(volume)
      // The stored value changes only on a zero code, so a value the engine rejected is never
      // restored later.
      if (code == 0) {
        userSetPlaybackSignalVolume = volume
      }
      code
    }
  }

  override fun adjustRecordingSignalVolume(volume: Int): Int {
    RoomLog.api("RtcControllerImpl", "adjustRecordingSignalVolume: volume=$volume")
    // Recording volume is also deferred while local audio is off, because rtcConnectAudio restores
    // it only when isAudioOn is true.
    return if (!roomData.localMember.isAudioOn || !roomData.localMember.isAudioConnected) {
      if (volume in 0..400) {
        userSetRecordingSignalVolume = volume
        0
      } else {
        -1
      }
    } else {
      val code = rtcRepository.adjustRecordingSignalVolume(volume)
      if (code == 0) {
        userSetRecordingSignalVolume = volume
      }
      code
    }
  }

  override fun adjustUserPlaybackSignalVolume(userUuid: String, volume: Int): Int {
    RoomLog.api("RtcControllerImpl", "adjustUserPlaybackSignalVolume,uid:$userUuid")
    val rtcUid = roomData.uid2members[userUuid]?.rtcUid
    // Returns -1 when the user is not in uid2members or its rtcUid is missing or not a number.
    val uid = rtcUid?.toLongOrNull() ?: return -1
    return handleResult(rtcRepository.adjustUserPlaybackSignalVolume(uid, volume))
  }

  override fun banMemberAudio(userUuid: String, duration: Long, notifyExt: String?, callback: NECallback<Unit>?) {
    RoomLog.api("RtcControllerImpl", "banMemberAudio userUuid=$userUuid, duration=$duration, notifyExt=$notifyExt，callback=$callback")
    launch(callback) { retrofitRoomService.muteMember(roomData.roomUuid, userUuid, null, true, null, duration, notifyExt) }
  }

  override fun banMemberVideo(userUuid: String, duration: Long, notifyExt: String?, callback: NECallback<Unit>?) {
    RoomLog.api("RtcControllerImpl", "banMemberVideo userUuid=$userUuid, duration=$duration, notifyExt=$notifyExt，callback=$callback")
    // Differs from banMemberAudio only in which of the two flag arguments is true.
    launch(callback) { retrofitRoomService.muteMember(roomData.roomUuid, userUuid, null, null, true, duration, notifyExt) }
  }

  override fun destroy() {
    // Teardown order: sub-channels are left and released, the listener is removed, captions and
    // the local render are released, capture is disabled, and only then is the engine released for
    // roomUuid.
    RoomLog.api("RtcControllerImpl", "destroy")
    joinRtcChannelCallback=null
    releaseSubChannels()
    val rtc = rtcRepository
    rtcCallback?.let { rtc.removeListener(it) }
    captionController.destroy()
    rtc.releaseLocalVideoRender()
    if (audioEnabled) {
      rtc.enableLocalAudio(false)
    }
    if (videoEnabled) {
      rtc.enableLocalVideo(false)
    }
    rtc.release(roomUuid)
    cancelSyncAudioMuteStateJob()
    cancelSyncVideoMuteStateJob()
  }


  lateinit var retrofitRoomService: RoomRepository
  lateinit var roomUuid: String
  lateinit var userUuid: String
  private lateinit var joinResult: JoinRoomResult
  lateinit var roomData: RoomData

  var rtcUid: String? = null
  var joinRtcChannelCallback: IntervalEventCallback<Unit>? = null

  /**
   * Keyed by channel name; entries are removed on a failed join or cleared in releaseSubChannels.
   */
  val myRtcSubChannels: HashMap<String, NERtcChannelItem> = HashMap()

  private var lastRtcErrorCode = 0

  /// 用户调用接口时设置的录音音量
  private var userSetRecordingSignalVolume: Int = -1

  /// 用户调用接口时设置的播放音量
  private var userSetPlaybackSignalVolume: Int = -1

  private fun notifyRtcSubChannelJoinResult(channelName: String, code: Int, msg: String) {
    RoomLog.e("RtcControllerImpl", "notify join rtc sub channel result: $channelName $code $msg")
    val item = myRtcSubChannels[channelName]
    item?.notifyOnJoinResult(code, msg)
    // On failure the listener is notified first, then the entry is dropped and its instance
    // released; on success the entry stays.
    if (code != 0) {
      myRtcSubChannels.remove(channelName)
      item?.instance?.release()
    }
  }

  private fun releaseSubChannels() {
    myRtcSubChannels.iterator().forEach { item ->
      item.value.instance.leaveChannel()
      item.value.instance.release()
    }
    // Clearing after the loop, rather than removing entries while iterating, avoids a
    // ConcurrentModificationException.
    myRtcSubChannels.clear()
  }

  /// agent ID
  private var agentUser: String? = null

  private fun restorePlaybackSignalVolume(defaultVolume: Int = 100) {
    val rtc = rtcRepository
    // For example, -1 gives 100 and a stored 250 gives 250; the engine's return code is ignored.
    val volume = if (userSetPlaybackSignalVolume != -1) userSetPlaybackSignalVolume else defaultVolume
    rtc.adjustPlaybackSignalVolume(volume)
  }

  private fun restoreRecordingSignalVolume(defaultVolume: Int = 100) {
    val rtc = rtcRepository
    val volume = if (userSetRecordingSignalVolume != -1) userSetRecordingSignalVolume else defaultVolume
    rtc.adjustRecordingSignalVolume(volume)
  }

  private fun rtcConnectAudio() {
    // Playback volume is always restored, but recording volume only while local audio is on.
    if (roomData.localMember.isAudioOn) {
      restoreRecordingSignalVolume()
    }
    restorePlaybackSignalVolume()
  }

  private fun rtcDisconnectAudio() {
    // Only the engine volumes are zeroed; the user-set fields keep their values, so
    // rtcConnectAudio restores them later.
    rtcRepository.adjustRecordingSignalVolume(0)
    rtcRepository.adjustPlaybackSignalVolume(0)
  }

  private fun unmuteMyAudioInner(
    enableMediaPub: Boolean,
    callback: NECallback<Unit>?
  ) {
    RoomLog.i("RtcControllerImpl", "unmuteMyAudio: enableMediaPub=$enableMediaPub")
    // Agent path: updates agentUser's stream with sequence 0, with no channel check, no event and
    // no media publishing change.
    if (agentUser != null) {
      launch(callback) {
          retrofitRoomService.updateMemberStream(roomUuid, agentUser!!, "audio", mapOf("value" to 1), 0).also {
            RoomLog.i("RtcControllerImpl", "unmuteAudioAsAgent: result=${it.toShortString()}")
          }
      }
      return
    }
    launch(callback) {
      checkInRtcChannelOrThrow()
      val event = newMuteAVEvent("audio", false)
      event.beginStep("server_mute")
      retrofitRoomService.updateMemberStream(roomUuid, userUuid, "audio", mapOf("value" to 1), nextAudioActionSequence).also {
        event.currentStep()?.setResult(it)
        RoomLog.i("RtcControllerImpl", "unmuteMyAudio: ${it.toShortString()}")
      }.onSuccess {
        // Publishing is updated only after the server call succeeds and only when enableMediaPub
        // was requested.
        if (enableMediaPub) {
          updateAudioMediaPubState()
        }
      }.also {
        RoomReporter.reportEvent(event)
      }
    }
  }

  private fun updateAudioMediaPubState() {
    // Publishing stays enabled while either source needs it, e.g. microphone false and audio share
    // true gives true.
    val enable = enableAudioPubForMicrophone || enableAudioPubForAudioShare
    RoomLog.i("RtcControllerImpl", "updateAudioMediaPubState: $enable")
    // The engine's code is kept in lastRtcErrorCode rather than returned to the caller.
    lastRtcErrorCode = rtcRepository.enableAudioMediaPub(enable)
  }

}
