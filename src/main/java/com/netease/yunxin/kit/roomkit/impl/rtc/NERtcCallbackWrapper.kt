/*
 * Gives the NERtc engine callbacks from AbsNERtcCallbackEx a default body. Connection, membership,
 * device, error, first-frame and stream start/stop events are written to RoomLog under one tag,
 * and mixing, effect, volume, relay, probe and camera events are ignored. The class is open and
 * keeps no state, so a subclass can override only the events it acts on and inherit the logging or
 * the silence for the rest. Each callback stands alone, and no order of calls is needed between
 * them.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import android.graphics.Rect

import com.netease.lava.nertc.sdk.AbsNERtcCallbackEx
import com.netease.lava.nertc.sdk.LastmileProbeResult
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

/**
 * An instance can be passed to the engine as its callback. Each override here is the fallback for
 * any subclass that does not replace it.
 */
open class NERtcCallbackWrapper : AbsNERtcCallbackEx() {

  override fun onJoinChannel(code: Int, channelId: Long, elapsed: Long, uid: Long) {
    // The elapsed value is printed with an "ms" suffix. The other values are printed raw in
    // parameter order.
    RoomLog.i(TAG, "onJoinChannel: $code, $channelId, $uid, $elapsed ms")
  }

  override fun onReJoinChannel(code: Int, uid: Long) {
    RoomLog.i(TAG, "onReJoinChannel: $code, $uid")
  }

  override fun onLeaveChannel(result: Int) {
    RoomLog.i(TAG, "onLeaveChannel: $result")
  }

  override fun onDisconnect(reason: Int) {
    RoomLog.i(TAG, "onDisconnect: $reason")
  }

  override fun onClientRoleChange(oldRole: Int, newRole: Int) {
    RoomLog.i(TAG, "onClientRoleChange: $oldRole, $newRole")
  }

  /**
   * This older overload stays empty. Only the overload taking NERtcUserJoinExtraInfo logs, so a
   * join that arrives through both shows up once in the log.
   */
  @Deprecated("Deprecated in Java")
  override fun onUserJoined(uid: Long) {
    // do nothing
  }

  override fun onUserJoined(uid: Long, info: NERtcUserJoinExtraInfo?) {
    RoomLog.i(TAG, "onUserJoined: uid=$uid, info=$info")
  }

  /**
   * Left empty for the same reason as the join overload. Leave events are logged only by the
   * overload that carries NERtcUserLeaveExtraInfo.
   */
  @Deprecated("Deprecated in Java")
  override fun onUserLeave(uid: Long, reason: Int) {
    // do nothing
  }

  override fun onUserLeave(uid: Long, reason: Int, info: NERtcUserLeaveExtraInfo?) {
    RoomLog.i(TAG, "onUserLeave: uid=$uid, reason=$reason, info=$info")
  }

  /**
   * Only the event name is logged. The key, the error code and the time to expire are not written.
   */
  override fun onUpdatePermissionKey(permissionKey: String?, error: Int, timeToExpire: Int) {
    RoomLog.i(TAG, "onUpdatePermissionKey")
  }

  override fun onPermissionKeyWillExpire() {
    RoomLog.i(TAG, "onPermissionKeyWillExpire")
  }

  /**
   * The relay, media-right, audio mixing and audio effect callbacks below have empty bodies. These
   * events are dropped unless a subclass overrides them.
   */
  override fun onMediaRelayStatesChange(state: Int, channelName: String?) {
    // do nothing
  }

  override fun onMediaRelayReceiveEvent(event: Int, code: Int, channelName: String?) {
    // do nothing
  }

  override fun onConnectionStateChanged(state: Int, reason: Int) {
    RoomLog.i(TAG, "onConnectionStateChanged: $state $reason")
  }

  override fun onMediaRightChange(modifyAudio: Boolean, modifyVideo: Boolean) {
    // do nothing
  }

  override fun onReconnectingStart() {
    RoomLog.i(TAG, "onReconnectingStart")
  }

  override fun onConnectionTypeChanged(newConnectionType: Int) {
    RoomLog.i(TAG, "onConnectionTypeChanged: $newConnectionType")
  }

  override fun onAudioMixingStateChanged(reason: Int) {
    // do nothing
  }

  override fun onAudioMixingTimestampUpdate(timestampMs: Long) {
    // do nothing
  }

  override fun onAudioEffectTimestampUpdate(id: Long, timestampMs: Long) {
    // do nothing
  }

  override fun onAudioEffectFinished(effectId: Int) {
    // do nothing
  }

  override fun onAudioDeviceChanged(selectedDevice: Int) {
    RoomLog.i(TAG, "onAudioDeviceChanged: $selectedDevice")
  }

  override fun onAudioDeviceStateChange(deviceType: Int, deviceState: Int) {
    RoomLog.i(TAG, "onAudioDeviceStateChange: $deviceType, $deviceState")
  }

  override fun onVideoDeviceStageChange(deviceStage: Int) {
    RoomLog.i(TAG, "onVideoDeviceStageChange: $deviceStage")
  }

  /**
   * Local and remote volume indications are ignored here, including the overload with the
   * voice-activity flag.
   */
  override fun onLocalAudioVolumeIndication(volume: Int) {
    // do nothing
  }

  override fun onLocalAudioVolumeIndication(volume: Int, vad: Boolean) {
    // do nothing
  }

  override fun onRemoteAudioVolumeIndication(
    volumeArray: Array<out NERtcAudioVolumeInfo>?,
    totalVolume: Int
  ) {
    // do nothing
  }

  override fun onAudioRecording(code: Int, filePath: String?) {
    // do nothing
  }

  override fun onLastmileQuality(quality: Int) {
    // do nothing
  }

  override fun onLastmileProbeResult(result: LastmileProbeResult?) {
    // do nothing
  }

  /**
   * Errors and warnings go out at info level, like ordinary events. They can be told apart only by
   * the method name in the message.
   */
  override fun onError(errorCode: Int) {
    RoomLog.i(TAG, "onError: $errorCode")
  }

  override fun onWarning(warnCode: Int) {
    RoomLog.i(TAG, "onWarning: $warnCode")
  }

  override fun onFirstAudioDataReceived(uid: Long) {
    RoomLog.i(TAG, "onFirstAudioDataReceived: $uid")
  }

  override fun onFirstVideoDataReceived(uid: Long) {
    RoomLog.i(TAG, "onFirstVideoDataReceived: $uid")
  }

  override fun onFirstVideoFrameDecoded(uid: Long, width: Int, height: Int) {
    RoomLog.i(TAG, "onFirstVideoFrameDecoded: $uid, $width, $height")
  }

  /**
   * The overloads that take a NERtcVideoStreamType label their fields and add the stream type. The
   * uid-only versions above print bare values.
   */
  override fun onFirstVideoDataReceived(subStreamType: NERtcVideoStreamType?, uid: Long) {
    RoomLog.i(TAG, "onFirstVideoDataReceived: type=$subStreamType, uid=$uid")
  }

  override fun onFirstVideoFrameDecoded(
    subStreamType: NERtcVideoStreamType?,
    uid: Long,
    width: Int,
    height: Int
  ) {
    RoomLog.i(
      TAG,
      "onFirstVideoFrameDecoded: type=$subStreamType, uid=$uid, width=$width, height=$height"
    )
  }

  override fun onFirstAudioFrameDecoded(uid: Long) {
    RoomLog.i(TAG, "onFirstAudioFrameDecoded: $uid")
  }

  override fun onLocalVideoWatermarkState(videoStreamType: NERtcVideoStreamType?, state: Int) {
    // do nothing
  }

  override fun onLocalPublishFallbackToAudioOnly(
    isFallback: Boolean,
    videoStreamType: NERtcVideoStreamType?
  ) {
    // do nothing
  }

  override fun onRemoteSubscribeFallbackToAudioOnly(
    uid: Long,
    isFallback: Boolean,
    videoStreamType: NERtcVideoStreamType?
  ) {
    // do nothing
  }

  override fun onLiveStreamState(taskId: String?, url: String?, liveState: Int) {
    // do nothing
  }

  override fun onUserVideoProfileUpdate(uid: Long, maxProfile: Int) {
    RoomLog.i(TAG, "onUserVideoProfileUpdate: $uid, $maxProfile")
  }

  /**
   * The whole SEI string is logged as received. A null message prints as "null" through the string
   * template.
   */
  override fun onRecvSEIMsg(userId: Long, seiMsg: String?) {
    RoomLog.i(TAG, "onRecvSEIMsg: userID=$userId seiMsg=$seiMsg")
  }

  override fun onCameraFocusChanged(rect: Rect?) {
    // do nothing
  }

  override fun onCameraExposureChanged(rect: Rect?) {
    // do nothing
  }

  override fun onVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int) {
    // do nothing
  }

  override fun onUserAudioStart(userId: Long) {
    RoomLog.i(TAG, "onUserAudioStart: $userId")
  }

  override fun onUserAudioStop(userId: Long) {
    RoomLog.i(TAG, "onUserAudioStop: $userId")
  }

  override fun onUserAudioMute(userId: Long, mute: Boolean) {
    RoomLog.i(TAG, "onUserAudioMute: $userId, $mute")
  }

  override fun onUserVideoStart(uid: Long, maxProfile: Int) {
    RoomLog.i(TAG, "onUserVideoStart: $uid, $maxProfile")
  }

  override fun onUserVideoStop(uid: Long) {
    RoomLog.i(TAG, "onUserVideoStop: $uid")
  }

  override fun onUserVideoMute(uid: Long, mute: Boolean) {
    RoomLog.i(TAG, "onUserVideoMute: $uid, $mute")
  }

  /**
   * Same event as the overload above, with the stream type added. Both overloads log.
   */
  override fun onUserVideoMute(streamType: NERtcVideoStreamType?, uid: Long, mute: Boolean) {
    RoomLog.i(TAG, "onUserVideoMute: type=$streamType, uid=$uid, mute=$mute")
  }

  override fun onUserSubStreamVideoStart(uid: Long, maxProfile: Int) {
    RoomLog.i(TAG, "onUserSubStreamVideoStart: $uid, $maxProfile")
  }

  override fun onUserSubStreamVideoStop(uid: Long) {
    RoomLog.i(TAG, "onUserSubStreamVideoStop: $uid")
  }

  /**
   * Sub-stream audio start, stop and mute are ignored. Sub-stream video start and stop above are
   * logged.
   */
  override fun onUserSubStreamAudioStart(uid: Long) {
    // do nothing
  }

  override fun onUserSubStreamAudioStop(uid: Long) {
    // do nothing
  }

  override fun onUserSubStreamAudioMute(uid: Long, mute: Boolean) {
    // do nothing
  }

  companion object {
    /**
     * Every log call in the class uses this tag, so filtering on it collects all the engine events
     * logged here.
     */
    private const val TAG = "RoomRtcCallback"
  }
}
