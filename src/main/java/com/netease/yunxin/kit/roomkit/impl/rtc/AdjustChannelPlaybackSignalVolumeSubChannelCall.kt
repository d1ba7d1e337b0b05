/*
 * Function object that applies the stored volume to the NERtcChannel it receives and returns that
 * call's Int result unchanged.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.channel.NERtcChannel

internal class AdjustChannelPlaybackSignalVolumeSubChannelCall(private val volume: Int) :
    (NERtcChannel) -> Int {
    override fun invoke(channel: NERtcChannel): Int {
        return channel.adjustChannelPlaybackSignalVolume(volume)
    }
}
