// Stand-in for the RTC SDK's sub-channel callback (com.netease.lava.nertc.sdk.channel.NERtcChannelCallback):
// the events a NERtcChannel stand-in reports, each with an empty default.
package com.netease.lava.nertc.sdk.channel

import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo
import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType
import java.nio.ByteBuffer

interface NERtcChannelCallback {
    fun onFirstVideoDataReceived(uid: Long) {}
    fun onFirstVideoDataReceived(streamType: NERtcVideoStreamType?, uid: Long) {}
    fun onFirstVideoFrameDecoded(uid: Long, width: Int, height: Int) {}
    fun onFirstVideoFrameDecoded(streamType: NERtcVideoStreamType?, uid: Long, width: Int, height: Int) {}
    fun onFirstAudioDataReceived(uid: Long) {}
    fun onFirstAudioFrameDecoded(uid: Long) {}
    fun onFirstVideoFrameRender(uid: Long, streamType: NERtcVideoStreamType?, width: Int, height: Int, elapsedTime: Long) {}
    fun onClientRoleChange(oldRole: Int, newRole: Int) {}
    fun onLiveStreamState(taskId: String?, liveUrl: String?, state: Int) {}
    fun onJoinChannel(errorCode: Int, channelId: Long, elapsed: Long, userId: Long) {}
    fun onReJoinChannel(result: Int, channelId: Long) {}
    fun onLeaveChannel(status: Int) {}
    fun onError(errorCode: Int) {}
    fun onApiCallExecuted(apiName: String?, result: Int, message: String?) {}
    fun onLocalAudioVolumeIndication(volume: Int) {}
    fun onLocalAudioVolumeIndication(volume: Int, vadFlag: Boolean) {}
    fun onRemoteAudioVolumeIndication(volumeArray: Array<out NERtcAudioVolumeInfo>?, totalVolume: Int) {}
    fun onLocalPublishFallbackToAudioOnly(isFallback: Boolean, streamType: NERtcVideoStreamType?) {}
    fun onRemoteSubscribeFallbackToAudioOnly(uid: Long, isFallback: Boolean, streamType: NERtcVideoStreamType?) {}
    fun onUserDataStart(uid: Long) {}
    fun onUserDataStop(uid: Long) {}
    fun onUserDataStateChanged(uid: Long) {}
    fun onUserDataReceiveMessage(uid: Long, bufferData: ByteBuffer?, bufferSize: Long) {}
    fun onUserDataBufferedAmountChanged(uid: Long, amount: Long) {}
    fun onUserVideoMute(uid: Long, muted: Boolean) {}
    fun onUserVideoMute(streamType: NERtcVideoStreamType?, uid: Long, muted: Boolean) {}
    fun onUserAudioMute(uid: Long, muted: Boolean) {}
    fun onUserSubStreamVideoStart(uid: Long, maxProfile: Int) {}
    fun onUserSubStreamVideoStop(uid: Long) {}
    fun onUserSubStreamAudioStart(uid: Long) {}
    fun onUserSubStreamAudioStop(uid: Long) {}
    fun onUserSubStreamAudioMute(uid: Long, muted: Boolean) {}
    fun onMediaRelayStatesChange(state: Int, channelName: String?) {}
    fun onMediaRelayReceiveEvent(event: Int, code: Int, channelName: String?) {}
    fun onUserJoined(uid: Long) {}
    fun onUserJoined(uid: Long, joinExtraInfo: NERtcUserJoinExtraInfo?) {}
    fun onUserLeave(uid: Long, reason: Int) {}
    fun onUserLeave(uid: Long, reason: Int, leaveExtraInfo: NERtcUserLeaveExtraInfo?) {}
    fun onUserVideoStart(uid: Long, maxProfile: Int) {}
    fun onUserVideoStop(uid: Long) {}
    fun onUserAudioStart(uid: Long) {}
    fun onUserAudioStop(uid: Long) {}
    fun onDisconnect(reason: Int) {}
    fun onConnectionStateChanged(state: Int, reason: Int) {}
    fun onReconnectingStart(channelId: Long, uid: Long) {}
    fun onMediaRightChange(isAudioBannedByServer: Boolean, isVideoBannedByServer: Boolean) {}
    fun onLocalVideoRenderSizeChanged(streamType: NERtcVideoStreamType?, width: Int, height: Int) {}
    fun onRemoteVideoSizeChanged(uid: Long, streamType: NERtcVideoStreamType?, width: Int, height: Int) {}
    fun onLabFeatureCallback(key: String?, param: Any?) {}
    fun onRecvSEIMsg(uid: Long, seiMsg: String?) {}
    fun onWarning(code: Int) {}
    fun onLocalAudioFirstPacketSent(audioStreamType: NERtcAudioStreamType?) {}
}
