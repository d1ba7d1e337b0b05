// Stand-in for the RTC SDK's engine callback (com.netease.lava.nertc.sdk.NERtcCallbackEx and its
// empty base AbsNERtcCallbackEx), which can't be had here: the events the engine stand-in (NERtcEx)
// reports, each with an empty default so an implementer overrides only what it handles.
package com.netease.lava.nertc.sdk

import android.graphics.Rect
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType

/**
 * Every event has an empty default here, so an implementer of this interface need not override all
 * of them. In the SDK the interface's methods are abstract, and only AbsNERtcCallbackEx gives the
 * empty bodies.
 */
interface NERtcCallbackEx {
    fun onJoinChannel(code: Int, channelId: Long, elapsed: Long, uid: Long) {}
    fun onReJoinChannel(code: Int, uid: Long) {}
    fun onLeaveChannel(result: Int) {}
    fun onDisconnect(reason: Int) {}
    fun onClientRoleChange(oldRole: Int, newRole: Int) {}
    fun onUserJoined(uid: Long) {}
    fun onUserJoined(uid: Long, info: NERtcUserJoinExtraInfo?) {}
    fun onUserLeave(uid: Long, reason: Int) {}
    fun onUserLeave(uid: Long, reason: Int, info: NERtcUserLeaveExtraInfo?) {}
    fun onUpdatePermissionKey(permissionKey: String?, error: Int, timeToExpire: Int) {}
    fun onPermissionKeyWillExpire() {}
    fun onMediaRelayStatesChange(state: Int, channelName: String?) {}
    fun onMediaRelayReceiveEvent(event: Int, code: Int, channelName: String?) {}
    fun onConnectionStateChanged(state: Int, reason: Int) {}
    fun onMediaRightChange(modifyAudio: Boolean, modifyVideo: Boolean) {}
    fun onReconnectingStart() {}
    fun onConnectionTypeChanged(newConnectionType: Int) {}
    fun onAudioMixingStateChanged(reason: Int) {}
    fun onAudioMixingTimestampUpdate(timestampMs: Long) {}
    fun onAudioEffectTimestampUpdate(id: Long, timestampMs: Long) {}
    fun onAudioEffectFinished(effectId: Int) {}
    fun onAudioDeviceChanged(selectedDevice: Int) {}
    fun onAudioDeviceStateChange(deviceType: Int, deviceState: Int) {}
    fun onVideoDeviceStageChange(deviceStage: Int) {}
    fun onLocalAudioVolumeIndication(volume: Int) {}
    fun onLocalAudioVolumeIndication(volume: Int, vad: Boolean) {}
    fun onRemoteAudioVolumeIndication(volumeArray: Array<out NERtcAudioVolumeInfo>?, totalVolume: Int) {}
    fun onAudioRecording(code: Int, filePath: String?) {}
    fun onLastmileQuality(quality: Int) {}
    fun onLastmileProbeResult(result: LastmileProbeResult?) {}
    fun onError(errorCode: Int) {}
    fun onWarning(warnCode: Int) {}
    fun onFirstAudioDataReceived(uid: Long) {}
    fun onFirstVideoDataReceived(uid: Long) {}
    fun onFirstVideoFrameDecoded(uid: Long, width: Int, height: Int) {}
    fun onFirstVideoDataReceived(subStreamType: NERtcVideoStreamType?, uid: Long) {}
    fun onFirstVideoFrameDecoded(subStreamType: NERtcVideoStreamType?, uid: Long, width: Int, height: Int) {}
    fun onFirstAudioFrameDecoded(uid: Long) {}
    fun onLocalVideoWatermarkState(videoStreamType: NERtcVideoStreamType?, state: Int) {}
    fun onLocalPublishFallbackToAudioOnly(isFallback: Boolean, videoStreamType: NERtcVideoStreamType?) {}
    fun onRemoteSubscribeFallbackToAudioOnly(uid: Long, isFallback: Boolean, videoStreamType: NERtcVideoStreamType?) {}
    fun onLiveStreamState(taskId: String?, url: String?, liveState: Int) {}
    fun onUserVideoProfileUpdate(uid: Long, maxProfile: Int) {}
    fun onRecvSEIMsg(userId: Long, seiMsg: String?) {}
    fun onCameraFocusChanged(rect: Rect?) {}
    fun onCameraExposureChanged(rect: Rect?) {}
    fun onVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int) {}
    fun onUserAudioStart(userId: Long) {}
    fun onUserAudioStop(userId: Long) {}
    fun onUserAudioMute(userId: Long, mute: Boolean) {}
    fun onUserVideoStart(uid: Long, maxProfile: Int) {}
    fun onUserVideoStop(uid: Long) {}
    fun onUserVideoMute(uid: Long, mute: Boolean) {}
    fun onUserVideoMute(streamType: NERtcVideoStreamType?, uid: Long, mute: Boolean) {}
    fun onUserSubStreamVideoStart(uid: Long, maxProfile: Int) {}
    fun onUserSubStreamVideoStop(uid: Long) {}
    fun onUserSubStreamAudioStart(uid: Long) {}
    fun onUserSubStreamAudioStop(uid: Long) {}
    fun onUserSubStreamAudioMute(uid: Long, mute: Boolean) {}
    fun onLabFeatureCallback(key: String?, param: Any?) {}
}

abstract class AbsNERtcCallbackEx : NERtcCallbackEx
