/*
 * Exposes a room's real-time audio and video controls by forwarding each call to rtcRepository,
 * converting the room's own option types into the RTC SDK's types where they differ. Most calls
 * log through RoomLog.api and then either return handleResult of the repository code directly, or
 * first record the code on an ApiEvent and report it through roomApiReporter. reconnectMyAudio is
 * the asynchronous path: inside launch it either clears the agent user's "audioDisconnected"
 * member property on the server, or reconnects local audio and starts a job that clears the same
 * property for the local member. The only state the calls share is syncAudioConnectStateJob, which
 * holds the newest of those sync jobs.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameRequestFormat
import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType
import com.netease.lava.nertc.sdk.audio.NERtcCreateAudioEffectOption
import com.netease.lava.nertc.sdk.audio.NERtcReverbParam
import com.netease.yunxin.kit.common.utils.toLongOrNull
import com.netease.yunxin.kit.corekit.report.ApiEvent
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomCaptionTranslationLanguage
import com.netease.yunxin.kit.roomkit.api.NERoomRtcAudioFrameObserver
import com.netease.yunxin.kit.roomkit.api.NERoomRtcController
import com.netease.yunxin.kit.roomkit.api.NERoomVideoFrame
import com.netease.yunxin.kit.roomkit.api.model.NERoomCreateAudioEffectOption
import com.netease.yunxin.kit.roomkit.api.model.NERoomReverbParam
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioFrameRequestFormat
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioStreamType
import com.netease.yunxin.kit.roomkit.impl.ApiEventCallback
import com.netease.yunxin.kit.roomkit.impl.IDestroyable
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.utils.InRoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.Job

internal class RtcControllerImpl : PreviewControllerImpl(), NERoomRtcController, IDestroyable {

  /**
   * Set only by the local branch of reconnectMyAudio, after cancelSyncAudioConnectStateJob has
   * been called on the previous value.
   */
  private var syncAudioConnectStateJob: Job? = null

  /**
   * Receives one ApiEvent per reported call, either directly or through the ApiEventCallback built
   * in reconnectMyAudio.
   */
  private val roomApiReporter: InRoomReporter
  /**
   * In this file it is used only to write the "audioDisconnected" member property for
   * reconnectMyAudio.
   */
  private val retrofitRoomService: RoomRepository

  private val roomUuid: String
  private val roomData: RoomData

  /**
   * When non-null, reconnectMyAudio updates this user's property on the server instead of touching
   * local audio.
   */
  private val agentUser: String?

  override fun pauseEffect(effectId: Int): Int {
    // The raw repository code is stored on the event before handleResult runs, so the report
    // carries the unprocessed value.
    RoomLog.api(TAG, "pauseEffect: effectId=$effectId")
    val event = ApiEvent("pauseEffect")
    event.addParam("effectId", effectId)
    val result = rtcRepository.pauseEffect(effectId)
    event.setResult(result)
    roomApiReporter.reportEvent(event)
    return handleResult(result)
  }

  override fun pauseLocalAudioRecording(): Int {
    RoomLog.api(TAG, "pauseLocalAudioRecording")
    val event = ApiEvent("pauseLocalAudioRecording")
    // Pausing recording mutes the local audio stream. resumeLocalAudioRecording reverses it with
    // mute = false.
    val result = rtcRepository.muteLocalAudioStream(mute = true)
    event.setResult(result)
    roomApiReporter.reportEvent(event)
    return handleResult(result)
  }

  override fun pauseLocalVideoCapture(): Int {
    RoomLog.api(TAG, "pauseLocalVideoCapture")
    val event = ApiEvent("pauseLocalVideoCapture")
    // Pausing capture mutes the local video stream, and resumeLocalVideoCapture reverses it with
    // mute = false.
    val result = rtcRepository.muteLocalVideoStream(mute = true)
    event.setResult(result)
    roomApiReporter.reportEvent(event)
    return handleResult(result)
  }

  override fun playEffect(effectId: Int, option: NERoomCreateAudioEffectOption): Int {
    RoomLog.api(TAG, "playEffect: effectId=$effectId, option=$option")
    val event = ApiEvent("playEffect")
    event.addParam("effectId", effectId)
    event.addParam("options", option)
    // Each room option field is copied into a new SDK option. A field present on one type but not
    // copied here never reaches the SDK.
    val rtcOptions = NERtcCreateAudioEffectOption().also {
      it.path = option.path
      it.loopCount = option.loopCount
      it.sendEnabled = option.sendEnabled
      it.sendVolume = option.sendVolume
      it.playbackEnabled = option.playbackEnabled
      it.playbackVolume = option.playbackVolume
      it.startTimestamp = option.startTimestamp
      it.progressInterval = option.progressInterval
      // Only the room Sub type maps to the SDK sub stream. Every other value is sent on the main
      // stream.
      it.sendWithAudioType =
          if (option.sendWithAudioType == NERoomRtcAudioStreamType.NERtcAudioStreamTypeSub) {
            NERtcAudioStreamType.kNERtcAudioStreamTypeSub
          } else {
            NERtcAudioStreamType.kNERtcAudioStreamTypeMain
          }
    }
    val result = rtcRepository.playEffect(effectId, rtcOptions)
    event.setResult(result)
    roomApiReporter.reportEvent(event)
    return handleResult(result)
  }

  override fun pushExternalVideoFrame(frame: NERoomVideoFrame): Int {
    // The repository returns a Boolean, which becomes 0 on true and -1 on false. This call has no
    // log, no report and no handleResult.
    return if (rtcRepository.pushExternalVideoFrame(frame)) 0 else -1
  }

  override fun reconnectMyAudio(callback: NECallback<Unit>?) {
    RoomLog.api(TAG, "reconnectMyAudio")
    val reporterCallback =
        ApiEventCallback(roomApiReporter, ApiEvent("reconnectMyAudio"), callback)
    // agentUser is a val, so after this check it can be passed as a non-null String inside the
    // coroutine.
    if (agentUser != null) {
      // Acting as an agent: clear the agent user's audio-disconnected flag on the server.
      launch(reporterCallback) {
        // Writes value 0 for agentUser. The repository result is logged with toShortString and
        // becomes the block's value, which reporterCallback receives.
        retrofitRoomService.updateMemberProperty(
                roomUuid,
                agentUser,
                "audioDisconnected",
                mapOf("value" to 0))
            .apply { RoomLog.i(TAG, "reconnectAudioAsAgent: result=${toShortString()}") }
      }
    } else {
      launch(reporterCallback) {
        // If the channel check throws, none of the later steps run and the failure goes to
        // reporterCallback.
        checkInRtcChannelOrThrow()
        // The local member is marked connected before rtcConnectAudio is called.
        roomData.localMember.audioConnected = true
        rtcConnectAudio()
        // The previous job is passed to cancelSyncAudioConnectStateJob before its handle is
        // replaced, so that handle is not dropped unseen.
        cancelSyncAudioConnectStateJob()
        syncAudioConnectStateJob =
            launchSyncMuteStateJob("audio connect") {
              retrofitRoomService.updateMemberProperty(
                  roomUuid, roomData.localMember.uuid, "audioDisconnected", mapOf("value" to 0))
            }
        // Success is reported once the local audio is connected, without waiting for the server
        // sync job to finish; a failed step reaches the callback as a failure.
        NEResult(0, msg = "", data = Unit)
      }
    }
  }

  override fun resumeAudioMixing(): Int {
    RoomLog.api(TAG, "resumeAudioMixing")
    val event = ApiEvent("resumeAudioMixing")
    val result = rtcRepository.resumeAudioMixing()
    event.setResult(result)
    roomApiReporter.reportEvent(event)
    return handleResult(result)
  }

  override fun resumeEffect(effectId: Int): Int {
    RoomLog.api(TAG, "resumeEffect: effectId=$effectId")
    val event = ApiEvent("resumeEffect")
    event.addParam("effectId", effectId)
    val result = rtcRepository.resumeEffect(effectId)
    event.setResult(result)
    roomApiReporter.reportEvent(event)
    return handleResult(result)
  }

  override fun resumeLocalAudioRecording(): Int {
    RoomLog.api(TAG, "resumeLocalAudioRecording")
    val event = ApiEvent("resumeLocalAudioRecording")
    val result = rtcRepository.muteLocalAudioStream(mute = false)
    event.setResult(result)
    roomApiReporter.reportEvent(event)
    return handleResult(result)
  }

  override fun resumeLocalVideoCapture(): Int {
    RoomLog.api(TAG, "resumeLocalVideoCapture")
    val event = ApiEvent("resumeLocalVideoCapture")
    val result = rtcRepository.muteLocalVideoStream(mute = false)
    event.setResult(result)
    roomApiReporter.reportEvent(event)
    return handleResult(result)
  }

  override fun sendSEIMsg(seiMsg: String) {
    // The repository's return value is ignored, and nothing is logged or reported.
    rtcRepository.sendSEIMsg(seiMsg)
  }

  override fun setAudioFrameObserver(observer: NERoomRtcAudioFrameObserver?): Int {
    RoomLog.api(TAG, "setAudioFrameObserver: observer=$observer")
    return handleResult(
        rtcRepository.setAudioFrameObserver(observer?.let {
          RtcAudioFrameObserverAdapter(it, roomData)
        }))
  }

  override fun setAudioMixingPitch(pitch: Int): Int {
    RoomLog.api(TAG, "setAudioMixingPitch: pitch=$pitch")
    return handleResult(rtcRepository.setAudioMixingPitch(pitch))
  }

  override fun setAudioMixingPlaybackVolume(volume: Int): Int {
    RoomLog.api(TAG, "setAudioMixingPlaybackVolume: volume=$volume")
    return handleResult(rtcRepository.setAudioMixingPlaybackVolume(volume))
  }

  override fun setAudioMixingSendVolume(volume: Int): Int {
    RoomLog.api(TAG, "setAudioMixingSendVolume: volume=$volume")
    return handleResult(rtcRepository.setAudioMixingSendVolume(volume))
  }

  override fun setAudioProfile(profile: Int, scenario: Int): Int {
    RoomLog.api(TAG, "setAudioProfile: profile=$profile, scenario=$scenario")
    return handleResult(rtcRepository.setLocalAudioProfile(profile, scenario))
  }

  override fun setAudioSubscribeOnlyBy(uidList: List<String>) {
    RoomLog.api(TAG, "setAudioSubscribeOnlyBy: uidList=$uidList")
    val event = ApiEvent("setAudioSubscribeOnlyBy")
    event.addParam("userUuids", uidList)
    // Each user uuid is looked up in uid2members and its rtcUid converted to a Long, and
    // mapNotNull drops every entry that yields null. For example, ["a","b"] where "b" is not a
    // member gives a list holding only a's id.
    val audios =
        uidList
            .mapNotNull {
              (roomData.uid2members[it] as RoomMemberImpl?)?.rtcUid.toLongOrNull()
            }
            .toTypedArray()
    rtcRepository.setAudioSubscribeOnlyBy(audios.asList())
    // The event always records 0, because the repository call returns nothing to report.
    event.setResult(0)
    roomApiReporter.reportEvent(event)
  }

  override fun setCaptionTranslationLanguage(language: NERoomCaptionTranslationLanguage): Int {
    // Delegates to captionController without logging or reporting.
    return captionController.setCaptionTranslationLanguage(language)
  }

  override fun setChannelProfile(value: Int): Int {
    RoomLog.api(TAG, "setChannelProfile: value=$value")
    return handleResult(rtcRepository.setChannelProfile(value))
  }

  override fun setClientRole(role: Int): Int {
    RoomLog.api(TAG, "setClientRole: role=$role")
    val event = ApiEvent("setClientRole")
    event.addParam("role", role)
    val result = rtcRepository.setClientRole(role)
    event.setResult(result)
    roomApiReporter.reportEvent(event)
    return handleResult(result)
  }

  override fun setEffectPitch(effectId: Int, pitch: Int): Int {
    RoomLog.api(TAG, "setEffectPitch: effectId=$effectId, pitch=$pitch")
    return handleResult(rtcRepository.setEffectPitch(effectId, pitch))
  }

  override fun setEffectPlaybackVolume(effectId: Int, volume: Int): Int {
    RoomLog.api(TAG, "setEffectPlaybackVolume: effectId=$effectId, volume=$volume")
    return handleResult(rtcRepository.setEffectPlaybackVolume(effectId, volume))
  }

  override fun setEffectPosition(effectId: Int, pos: Long): Int {
    RoomLog.api(TAG, "setEffectPosition: effectId=$effectId, pos=$pos")
    return handleResult(rtcRepository.setEffectPosition(effectId, pos))
  }

  /**
   * Forwards to a different repository method than setEffectPosition, with the same arguments.
   */
  override fun setEffectPositionWithId(effectId: Int, pos: Long): Int {
    RoomLog.api(TAG, "setEffectPositionWithId: effectId=$effectId, pos=$pos")
    return handleResult(rtcRepository.setEffectPositionWithId(effectId, pos))
  }

  override fun setEffectSendVolume(effectId: Int, volume: Int): Int {
    RoomLog.api(TAG, "setEffectSendVolume: effectId=$effectId, volume=$volume")
    return handleResult(rtcRepository.setEffectSendVolume(effectId, volume))
  }

  override fun setExternalVideoSource(enable: Boolean): Int {
    // The log line leaves out the enable value.
    RoomLog.api(TAG, "setExternalVideoSource")
    return handleResult(rtcRepository.setExternalVideoSource(enable))
  }

  override fun setLocalVoiceEqualization(bandFrequency: Int, bandGain: Int): Int {
    RoomLog.api(
        TAG, "setLocalVoiceEqualization: bandFrequency=$bandFrequency, bandGain=$bandGain")
    return handleResult(rtcRepository.setLocalVoiceEqualization(bandFrequency, bandGain))
  }

  override fun setLocalVoicePitch(pitch: Double): Int {
    RoomLog.api(TAG, "setLocalVoicePitch: pitch=$pitch")
    return handleResult(rtcRepository.setLocalVoicePitch(pitch))
  }

  override fun setLocalVoiceReverbParam(param: NERoomReverbParam): Int {
    RoomLog.api(TAG, "setLocalVoiceReverbParam: param=$param")
    // Six reverb fields are copied into the SDK type. Any other field of NERoomReverbParam does
    // not reach the SDK.
    val reverbParam =
        NERtcReverbParam().also { rtcParam ->
          rtcParam.wetGain = param.wetGain
          rtcParam.dryGain = param.dryGain
          rtcParam.damping = param.damping
          rtcParam.decayTime = param.decayTime
          rtcParam.preDelay = param.preDelay
          rtcParam.roomSize = param.roomSize
        }
    return handleResult(rtcRepository.setLocalVoiceReverbParam(reverbParam))
  }

  override fun setMixedAudioFrameParameters(format: NERoomRtcAudioFrameRequestFormat): Int {
    RoomLog.api(TAG, "setMixedAudioFrameParameters: format=$format")
    // Channels, sample rate and op mode are copied through setters onto a fresh SDK format for
    // each call.
    val frameFormat = NERtcAudioFrameRequestFormat()
    frameFormat.setChannels(format.channels)
    frameFormat.setSampleRate(format.sampleRate)
    frameFormat.setOpMode(format.opMode)
    return handleResult(rtcRepository.setMixedAudioFrameParameters(frameFormat))
  }
}
