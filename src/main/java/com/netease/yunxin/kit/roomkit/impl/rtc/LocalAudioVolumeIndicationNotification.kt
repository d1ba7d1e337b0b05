/*
 * Reports local volume and the voice-activity flag to the invoked listener with a null channel,
 * unlike the sub-channel variant.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class LocalAudioVolumeIndicationNotification(
    private val volume: Int,
    private val vadFlag: Boolean
) :
    (NERoomListener) -> Unit {
    override fun invoke(notifyListeners: NERoomListener) {
        notifyListeners.onRtcLocalAudioVolumeIndication(null, volume, vadFlag)
    }
}
