/*
 * Gives each NERtcChannelCallback method declared here an empty body, so a subclass overrides only
 * the channel events it handles, and every other event is dropped without effect. Nothing here
 * keeps state or forwards calls, and the class is open so it can serve as that base.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo
import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType
import com.netease.lava.nertc.sdk.channel.NERtcChannelCallback
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType
import java.nio.ByteBuffer

/**
 * Subclasses must match the exact overload they want; overriding one variant of a paired callback
 * leaves the other variant as the empty body below.
 */
internal open class ChannelCallbackAdapter : NERtcChannelCallback {
    override fun onFirstVideoDataReceived(uid: Long) {
    }

    /**
     * Overload that also carries the stream type, which is nullable in the signature, so a
     * subclass reading it has to handle null.
     */
    override fun onFirstVideoDataReceived(streamType: NERtcVideoStreamType?, uid: Long) {
    }

    override fun onFirstVideoFrameDecoded(uid: Long, width: Int, height: Int) {
    }

    /**
     * Same pairing as the data callbacks above: the stream-typed variant stays empty unless it is
     * overridden on its own.
     */
    override fun onFirstVideoFrameDecoded(streamType: NERtcVideoStreamType?, uid: Long, width: Int, height: Int) {
    }

    override fun onFirstAudioDataReceived(uid: Long) {
    }

    override fun onFirstAudioFrameDecoded(uid: Long) {
    }

    override fun onFirstVideoFrameRender(uid: Long, streamType: NERtcVideoStreamType?, width: Int, height: Int, elapsedTime: Long) {
    }

    override fun onClientRoleChange(oldRole: Int, newRole: Int) {
    }

    override fun onLiveStreamState(taskId: String?, liveUrl: String?, state: Int) {
    }

    /**
     * Empty, so joining, rejoining and leaving cause no side effect unless a subclass overrides
     * these three.
     */
    override fun onJoinChannel(errorCode: Int, channelId: Long, elapsed: Long, userId: Long) {
    }

    override fun onReJoinChannel(result: Int, channelId: Long) {
    }

    override fun onLeaveChannel(status: Int) {
    }

    override fun onError(errorCode: Int) {
    }

    override fun onApiCallExecuted(apiName: String?, result: Int, message: String?) {
    }

    override fun onLocalAudioVolumeIndication(volume: Int) {
    }

    /**
     * Variant with vadFlag; a subclass overriding only the single-argument form above gets nothing
     * from this one.
     */
    override fun onLocalAudioVolumeIndication(volume: Int, vadFlag: Boolean) {
    }

    /**
     * volumeArray is nullable, so an override should guard against null before iterating.
     */
    override fun onRemoteAudioVolumeIndication(volumeArray: Array<out NERtcAudioVolumeInfo>?, totalVolume: Int) {
    }

    override fun onLocalPublishFallbackToAudioOnly(isFallback: Boolean, streamType: NERtcVideoStreamType?) {
    }

    override fun onRemoteSubscribeFallbackToAudioOnly(
        uid: Long,
        isFallback: Boolean,
        streamType: NERtcVideoStreamType?
    ) {
    }

    override fun onUserDataStart(uid: Long) {
    }

    override fun onUserDataStop(uid: Long) {
    }

    override fun onUserDataStateChanged(uid: Long) {
    }

    /**
     * bufferData may be null per the signature, and bufferSize is passed separately from the
     * buffer.
     */
    override fun onUserDataReceiveMessage(uid: Long, bufferData: ByteBuffer?, bufferSize: Long) {
    }

    override fun onUserDataBufferedAmountChanged(uid: Long, amount: Long) {
    }

    override fun onUserVideoMute(uid: Long, muted: Boolean) {
    }

    override fun onUserVideoMute(streamType: NERtcVideoStreamType?, uid: Long, muted: Boolean) {
    }

    override fun onUserAudioMute(uid: Long, muted: Boolean) {
    }

    override fun onUserSubStreamVideoStart(uid: Long, maxProfile: Int) {
    }

    override fun onUserSubStreamVideoStop(uid: Long) {
    }

    override fun onUserSubStreamAudioStart(uid: Long) {
    }

    override fun onUserSubStreamAudioStop(uid: Long) {
    }

    override fun onUserSubStreamAudioMute(uid: Long, muted: Boolean) {
    }

    override fun onMediaRelayStatesChange(state: Int, channelName: String?) {
    }

    override fun onMediaRelayReceiveEvent(event: Int, code: Int, channelName: String?) {
    }

    override fun onUserJoined(uid: Long) {
    }

    /**
     * The extra-info variants of join and leave are separate overrides, and both pairs stay empty
     * here.
     */
    override fun onUserJoined(uid: Long, joinExtraInfo: NERtcUserJoinExtraInfo?) {
    }

    override fun onUserLeave(uid: Long, reason: Int) {
    }

    override fun onUserLeave(uid: Long, reason: Int, leaveExtraInfo: NERtcUserLeaveExtraInfo?) {
    }

    override fun onUserVideoStart(uid: Long, maxProfile: Int) {
    }

    override fun onUserVideoStop(uid: Long) {
    }

    override fun onUserAudioStart(uid: Long) {
    }

    override fun onUserAudioStop(uid: Long) {
    }

    override fun onDisconnect(reason: Int) {
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
    }

    override fun onReconnectingStart(channelId: Long, uid: Long) {
    }

    override fun onMediaRightChange(isAudioBannedByServer: Boolean, isVideoBannedByServer: Boolean) {
    }

    override fun onLocalVideoRenderSizeChanged(streamType: NERtcVideoStreamType?, width: Int, height: Int) {
    }

    override fun onRemoteVideoSizeChanged(uid: Long, streamType: NERtcVideoStreamType?, width: Int, height: Int) {
    }

    /**
     * Lab-feature results arrive as a key plus an untyped param, so a subclass must check the key
     * and cast param itself.
     */
    override fun onLabFeatureCallback(key: String?, param: Any?) {
    }

    override fun onRecvSEIMsg(uid: Long, seiMsg: String?) {
    }

    override fun onWarning(code: Int) {
    }

    /**
     * If the interface gains an abstract method, this class needs a matching empty override to
     * keep compiling.
     */
    override fun onLocalAudioFirstPacketSent(audioStreamType: NERtcAudioStreamType?) {
    }
}
