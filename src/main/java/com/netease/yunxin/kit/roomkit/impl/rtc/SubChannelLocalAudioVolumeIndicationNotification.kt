/*
 * Reports local volume and the voice-activity flag for a named sub-channel to the invoked
 * listener; SubChannelCallback.onLocalAudioVolumeIndication builds it.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class SubChannelLocalAudioVolumeIndicationNotification(
    private val channel: String,
    private val volume: Int,
    private val vadFlag: Boolean
) :
    (NERoomListener) -> Unit {
    override fun invoke(notifyListeners: NERoomListener) {
        notifyListeners.onRtcLocalAudioVolumeIndication(channel, volume, vadFlag)
    }
}
