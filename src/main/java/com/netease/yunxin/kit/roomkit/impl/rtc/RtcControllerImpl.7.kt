/*
 * Exposes the room's RTC controls by translating room-level types into NERtc engine calls on
 * rtcRepository. Most synchronous methods log the call, record parameters in an ApiEvent, call the
 * engine, store the raw engine code in the event, report it through the room reporter and return
 * handleResult of that code; a few only log or skip reporting. Methods that take a userUuid first
 * resolve it through roomData.uid2members to the member's numeric RTC uid. Channel media relay and
 * screen sharing run in a coroutine: they ask the server through retrofitRtcService for this
 * roomUuid and touch the engine only after that request succeeds, answering through the callback.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import android.app.Application
import android.content.Intent
import android.media.projection.MediaProjection
import com.netease.lava.api.IVideoRender
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameRequestFormat
import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioMixingOption
import com.netease.lava.nertc.sdk.video.NERtcEncodeConfig
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig
import com.netease.yunxin.kit.common.utils.toLongOrNull
import com.netease.yunxin.kit.corekit.report.ApiEvent
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomConfig
import com.netease.yunxin.kit.roomkit.api.NERoomRtcController
import com.netease.yunxin.kit.roomkit.api.model.NEAudioDumpType
import com.netease.yunxin.kit.roomkit.api.model.NERoomCreateAudioMixingOption
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioFrameRequestFormat
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioStreamType
import com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView
import com.netease.yunxin.kit.roomkit.impl.ApiEventCallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt
import com.netease.yunxin.kit.roomkit.impl.IDestroyable
import com.netease.yunxin.kit.roomkit.impl.model.LocalRoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.onFailure
import com.netease.yunxin.kit.roomkit.impl.model.onSuccess
import com.netease.yunxin.kit.roomkit.impl.model.onSuccessWithData
import com.netease.yunxin.kit.roomkit.impl.repository.RtcRepository
import com.netease.yunxin.kit.roomkit.impl.utils.InRoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

/**
 * Bound to one room: roomUuid selects the server-side room, and roomData supplies the member map
 * and the local member used by every lookup below.
 */
internal class RtcControllerImpl(
  private val retrofitRtcService: RtcRepository,
  application: Application,
  private val roomUuid: String,
  private val roomData: RoomData,
  roomConfig: NERoomConfig?
) : PreviewControllerImpl(application, roomConfig), NERoomRtcController, IDestroyable {
  /** Private room reporter */
  private val roomApiReporter = InRoomReporter.instance()

  /**
   * Captured once at construction and used later for the in-channel check before screen sharing.
   */
  private val myself: LocalRoomMemberImpl = roomData.localMember

  private val rtcUid: String? = myself.rtcUid

  override fun setParameters(parameter: String, value: Any) {
    RoomLog.api("RtcControllerImpl", "setParameters: parameter=$parameter, value=$value")
    rtcRepository.setParameters(parameter, value)
  }

  override fun setRecordDeviceMute(mute: Boolean): Int {
    RoomLog.api("RtcControllerImpl", "setRecordDeviceMute: mute=$mute")
    val event = ApiEvent("setRecordDeviceMute")
    event.addParam("mute", mute)
    // The raw engine code is stored in the event before handleResult runs, so reports carry the
    // engine's own value.
    val result = rtcRepository.setRecordDeviceMute(mute)
    event.setResult(result)
    roomApiReporter.reportEvent(event)
    return handleResult(result)
  }

  /**
   * Only logs; no ApiEvent is reported. The room format is copied field by field into the engine's
   * format type.
   */
  override fun setRecordingAudioFrameParameters(format: NERoomRtcAudioFrameRequestFormat): Int {
    RoomLog.api("RtcControllerImpl", "setRecordingAudioFrameParameters: format=$format")
    val nertcFormat = NERtcAudioFrameRequestFormat()
    nertcFormat.channels = format.channels
    nertcFormat.sampleRate = format.sampleRate
    nertcFormat.opMode = format.opMode
    return handleResult(rtcRepository.setRecordingAudioFrameParameters(nertcFormat))
  }

  override fun setSpeakerphoneOn(on: Boolean): Int {
    RoomLog.api("RtcControllerImpl", "setSpeakerphoneOn: on=$on")
    val event = ApiEvent("setSpeakerphoneOn")
    event.addParam("enable", on)
    val result = rtcRepository.setSpeakerphoneOn(on)
    event.setResult(result)
    roomApiReporter.reportEvent(event)
    return handleResult(result)
  }

  override fun setStreamAlignmentProperty(enable: Boolean) {
    RoomLog.api("RtcControllerImpl", "setStreamAlignmentProperty: enable=$enable")
    val event = ApiEvent("setStreamAlignmentProperty")
    event.addParam("enable", enable)
    rtcRepository.setStreamAlignmentProperty(enable)
    // The engine call returns nothing, so the event always records 0 as its result.
    event.setResult(0)
    roomApiReporter.reportEvent(event)
  }

  override fun setupLocalVideoRender(videoRender: IVideoRender?): Int {
    RoomLog.api("RtcControllerImpl", "setupLocalVideoRender: videoRender=$videoRender")
    return handleResult(rtcRepository.setupLocalVideoCanvas(videoRender))
  }

  override fun setupRemoteVideoCanvas(videoView: NERoomVideoView?, userUuid: String): Int {
    RoomLog.api("RtcControllerImpl", "setupRemoteVideoCanvas，userUuid:$userUuid")
    val event = ApiEvent("setupRemoteVideoCanvas")
    event.addParam("userUuid", userUuid)
    // The map is keyed by user uuid, and a null lookup stays null through the nullable cast. If
    // the member is absent, has no rtcUid or has a non-numeric one (for example "abc"), the chain
    // ends in -1 without calling the engine or reporting the event; "12345" becomes 12345L and is
    // passed on.
    val member = roomData.uid2members[userUuid] as RoomMemberImpl?
    return member?.rtcUid?.toLongOrNull()?.let {
      val result = rtcRepository.setupRemoteVideoCanvas(videoView?.getRtcVideoView(), it)
      event.setResult(result)
      roomApiReporter.reportEvent(event)
      handleResult(result)
    } ?: -1
  }

  override fun setupRemoteVideoRender(videoRender: IVideoRender?, userUuid: String): Int {
    RoomLog.api(
      "RtcControllerImpl",
      "setupRemoteVideoRender: videoRender=$videoRender, userUuid=$userUuid"
    )
    // Reported under the same event name as setupRemoteVideoCanvas, so the two calls appear alike
    // in reports.
    val event = ApiEvent("setupRemoteVideoCanvas")
    event.addParam("userUuid", userUuid)
    val member = roomData.uid2members[userUuid] as RoomMemberImpl?
    return member?.rtcUid?.toLongOrNull()?.let {
      val result = rtcRepository.setupRemoteVideoCanvas(videoRender, it)
      event.setResult(result)
      roomApiReporter.reportEvent(event)
      handleResult(result)
    } ?: -1
  }

  override fun setupRemoteVideoSubStreamCanvas(
    videoView: NERoomVideoView?,
    userUuid: String
  ): Int {
    RoomLog.api("RtcControllerImpl", "setupRemoteSubStreamVideoCanvas,uid:$userUuid")
    // Same uuid-to-RTC-uid resolution as the main-stream canvas, but no ApiEvent is built. A
    // missing member and a missing or non-numeric rtcUid each return -1.
    return roomData.uid2members[userUuid]?.let {
      val rtcUid = (it as RoomMemberImpl).rtcUid
      val uid = rtcUid?.toLongOrNull()
      uid?.let {
        handleResult(
          rtcRepository.setupRemoteSubStreamVideoCanvas(
            videoView?.getRtcVideoView(),
            uid
          )
        )
      } ?: -1
    } ?: -1
  }

  /**
   * Takes a custom renderer but goes through the same repository sub-stream canvas method as the
   * view-based variant above, with the same -1 fallbacks and no event.
   */
  override fun setupRemoteVideoSubStreamRender(videoRender: IVideoRender?, userUuid: String): Int {
    RoomLog.api(
      "RtcControllerImpl",
      "setupRemoteSubStreamVideoRender: videoRender=$videoRender, userUuid=$userUuid"
    )
    return roomData.uid2members[userUuid]?.let {
      val rtcUid = (it as RoomMemberImpl).rtcUid
      val uid = rtcUid?.toLongOrNull()
      uid?.let {
        handleResult(
          rtcRepository.setupRemoteSubStreamVideoCanvas(
            videoRender,
            uid
          )
        )
      } ?: -1
    } ?: -1
  }

  /**
   * Neither logged nor reported. The when is an exhaustive expression over NEAudioDumpType, so
   * adding a constant breaks compilation until it is mapped to an engine code here.
   */
  override fun startAudioDump(type: NEAudioDumpType): Int {
    return handleResult(
      rtcRepository.startAudioDump(
        when (type) {
          NEAudioDumpType.PCM -> 0
          NEAudioDumpType.ALL -> 1
          NEAudioDumpType.WAV -> 2
        }
      )
    )
  }

  override fun startAudioMixing(option: NERoomCreateAudioMixingOption): Int {
    RoomLog.api("RtcControllerImpl", "startAudioMixing: option=$option")
    val event = ApiEvent("startAudioMixing")
    event.addParam("options", option)
    // The room option is reported as given, then copied into the engine's option type.
    val nertcOption = NERtcCreateAudioMixingOption()
    nertcOption.path = option.path
    nertcOption.loopCount = option.loopCount
    nertcOption.sendEnabled = option.sendEnabled
    nertcOption.sendVolume = option.sendVolume
    nertcOption.playbackEnabled = option.playbackEnabled
    nertcOption.playbackVolume = option.playbackVolume
    nertcOption.startTimeStamp = option.startTimeStamp
    // Only the sub stream type selects the engine's sub stream; every other value falls back to
    // the main stream.
    nertcOption.sendWithAudioType =
      if (option.sendWithAudioType == NERoomRtcAudioStreamType.NERtcAudioStreamTypeSub) {
        NERtcAudioStreamType.kNERtcAudioStreamTypeSub
      } else {
        NERtcAudioStreamType.kNERtcAudioStreamTypeMain
      }
    val result = rtcRepository.startAudioMixing(nertcOption)
    event.setResult(result)
    roomApiReporter.reportEvent(event)
    return handleResult(result)
  }

  override fun startChannelMediaRelay(callback: NECallback<in Unit>?) {
    RoomLog.api("RtcControllerImpl", "startChannelMediaRelay")
    launch {
      // Relay starts only after the server join returns data; a server failure reaches the
      // callback with the server's code and message unchanged and never touches the engine.
      retrofitRtcService.joinRtcChannel(roomUuid).onSuccessWithData { data ->
        // relay the local media into the channel returned by the server
        val code = rtcRepository.startChannelMediaRelay(data)
        // On the success path the engine code goes through handleResult and the message is null.
        CallbackExt.onResult(callback, handleResult(code), null)
      }.onFailure { code, msg ->
        CallbackExt.onResult(callback, code, msg)
      }
    }
  }

  override fun startScreenShare(
    screenShareResultData: Intent,
    mediaProjectionCallback: MediaProjection.Callback,
    callback: NECallback<in Unit>?,
  ) {
    RoomLog.api("RtcControllerImpl", "startLocalScreenShare")
    launch {
      val reportEvent = ApiEvent("startScreenShare")
      // Wrapping the caller's callback lets every outcome below, including the early channel-check
      // failure, report the event exactly once through this callback.
      val reportCallback = ApiEventCallback(roomApiReporter, reportEvent, callback)
      // 判断是否在频道内 ，如果不在频道内，return 错误码
      if (!myself.isInRtcChannelOnClientSide()) {
        // Fails locally with -1, before any server request or capture.
        CallbackExt.onResult(reportCallback, -1, "Not in rtc channel")
        return@launch
      }
      val config = NERtcScreenConfig()
      // Encoding values come from the local member's role screen parameters, read from roomData at
      // call time. Without such parameters the default NERtcScreenConfig is used, and the motion
      // and quality preferences are set only when parameters exist.
      roomData.localMember.role.params?.screen?.let { param ->
        config.videoProfile = RtcUtils.getRtcVideoProfile(param.videoProfile)
        config.frameRate = RtcUtils.getRtcVideoFrameRate(param.fps)
        config.contentPrefer = NERtcScreenConfig.NERtcSubStreamContentPrefer.CONTENT_PREFER_MOTION
        config.degradationPrefer = NERtcEncodeConfig.NERtcDegradationPreference.DEGRADATION_MAINTAIN_QUALITY
      }
      // The server must accept the share before local capture begins; if the request fails,
      // capture never starts and the failure code and message reach the callback.
      executeCatching { retrofitRtcService.startScreenShare(roomUuid) }.onSuccess {
        val code = rtcRepository.startScreenCapture(
          config,
          screenShareResultData,
          mediaProjectionCallback
        )
        CallbackExt.onResult(reportCallback, handleResult(code), null)
      }.onFailure { code, msg ->
        CallbackExt.onResult(reportCallback, code, msg)
      }
    }
  }

  /**
   * Stops every effect in one engine call; the event has no parameters, only the engine result.
   */
  override fun stopAllEffects(): Int {
    RoomLog.api("RtcControllerImpl", "stopAllEffects")
    val event = ApiEvent("stopAllEffects")
    val result = rtcRepository.stopAllEffects()
    event.setResult(result)
    roomApiReporter.reportEvent(event)
    return handleResult(result)
  }

  override fun stopAudioDump(): Int {
    // Like startAudioDump, this is neither logged nor reported.
    return handleResult(rtcRepository.stopAudioDump())
  }

  override fun stopAudioMixing(): Int {
    RoomLog.api("RtcControllerImpl", "stopAudioMixing")
    val event = ApiEvent("stopAudioMixing")
    val result = rtcRepository.stopAudioMixing()
    event.setResult(result)
    roomApiReporter.reportEvent(event)
    return handleResult(result)
  }

  /**
   * Local engine call only: unlike startChannelMediaRelay there is no server request and no
   * callback, and the code is returned directly.
   */
  override fun stopChannelMediaRelay(): Int {
    RoomLog.api("RtcControllerImpl", "stopChannelMediaRelay")
    return handleResult(rtcRepository.stopChannelMediaRelay())
  }

  override fun stopEffect(effectId: Int): Int {
    RoomLog.api("RtcControllerImpl", "stopEffect: effectId=$effectId")
    val event = ApiEvent("stopEffect")
    // The effect id is recorded so the report identifies which effect was stopped, alongside the
    // raw engine result.
    event.addParam("effectId", effectId)
    val result = rtcRepository.stopEffect(effectId)
    event.setResult(result)
    roomApiReporter.reportEvent(event)
    return handleResult(result)
  }

}
