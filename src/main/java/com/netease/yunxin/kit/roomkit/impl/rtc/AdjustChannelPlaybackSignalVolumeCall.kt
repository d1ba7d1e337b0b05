/*
 * Function object that sets one channel's playback signal volume and returns an Int result code.
 * It picks the engine path by comparing channelName with the controller's roomUuid.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

internal class AdjustChannelPlaybackSignalVolumeCall(
    private val channelName: String,
    private val controller: RtcControllerImpl,
    private val volume: Int
) : () -> Int {
    override fun invoke(): Int {
        // The room's own channel goes through the main engine, others through sub-channels
        return if (channelName == controller.roomUuid) {
            controller.handleResult(
                controller.rtcRepository.adjustChannelPlaybackSignalVolume(volume)
            )
        } else {
            // Any other name goes to invokeSubChannelApi with a per-channel call object that
            // carries the volume.
            controller.invokeSubChannelApi(
                channelName,
                AdjustChannelPlaybackSignalVolumeSubChannelCall(volume)
            )
        }
    }
}
