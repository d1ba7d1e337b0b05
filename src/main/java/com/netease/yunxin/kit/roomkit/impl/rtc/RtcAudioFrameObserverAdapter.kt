/*
 * Adapts the RTC engine's audio frame callbacks to the room-level observer, converting each engine
 * frame to the room frame model through toRoomKitRtcAudioFrame. Per-user callbacks swap the
 * engine's numeric uid for the member's userUuid found in roomData.rtcId2members, so frames from
 * unknown uids never reach the delegate.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.audio.NERtcAudioFrame
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameObserver
import com.netease.yunxin.kit.roomkit.api.NERoomRtcAudioFrameObserver
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioFrame
import com.netease.yunxin.kit.roomkit.impl.model.RoomData

internal class RtcAudioFrameObserverAdapter(
    private val delegate: NERoomRtcAudioFrameObserver,
    private val roomData: RoomData
) :
    NERtcAudioFrameObserver {

    override fun onRecordFrame(audioFrame: NERtcAudioFrame) {
        delegate.onRecordFrame(audioFrame.toRoomKitRtcAudioFrame())
    }

    override fun onPlaybackFrame(audioFrame: NERtcAudioFrame) {
        delegate.onPlaybackFrame(audioFrame.toRoomKitRtcAudioFrame())
    }

    override fun onPlaybackAudioFrameBeforeMixingWithUserID(uid: Long, audioFrame: NERtcAudioFrame) {
        // Forwards to the three-argument overload with extra set to 0, so both variants share one
        // uid lookup; extra is never passed on to the delegate.
        onPlaybackAudioFrameBeforeMixingWithUserID(uid, audioFrame, 0)
    }

    override fun onMixedAudioFrame(audioFrame: NERtcAudioFrame) {
        delegate.onMixedAudioFrame(audioFrame.toRoomKitRtcAudioFrame())
    }

    override fun onPlaybackSubStreamAudioFrameBeforeMixingWithUserID(uid: Long, audioFrame: NERtcAudioFrame, extra: Long) {
        // The map is keyed by the uid's decimal string, e.g. uid 1234 looks up "1234"; a missing
        // member or null userUuid skips the delegate call.
        roomData.rtcId2members[uid.toString()]?.userUuid?.let {
            delegate.onPlaybackSubStreamAudioFrameBeforeMixingWithUserID(
                it,
                audioFrame.toRoomKitRtcAudioFrame()
            )
        }
    }

    override fun onRecordSubStreamAudioFrame(audioFrame: NERtcAudioFrame) {
        delegate.onRecordSubStreamAudioFrame(audioFrame.toRoomKitRtcAudioFrame())
    }

    override fun onPlaybackAudioFrameBeforeMixingWithUserID(uid: Long, audioFrame: NERtcAudioFrame, extra: Long) {
        roomData.rtcId2members[uid.toString()]?.userUuid?.let {
            delegate.onPlaybackAudioFrameBeforeMixingWithUserID(
                it,
                audioFrame.toRoomKitRtcAudioFrame()
            )
        }
    }
}

/**
 * Flattens the frame's format into the constructor's channels, sampleRate, bytesPerSample,
 * samplesPerChannel order.
 */
internal fun NERtcAudioFrame.toRoomKitRtcAudioFrame(): NERoomRtcAudioFrame =
    NERoomRtcAudioFrame(
        data,
        format.channels,
        format.sampleRate,
        format.bytesPerSample,
        format.samplesPerChannel
    )
