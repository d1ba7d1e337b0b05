/*
 * Function object that passes the stored effect id and millisecond timestamp to
 * onAudioEffectTimestampUpdate on the invoked listener.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class AudioEffectTimestampUpdateNotification(
    private val effectId: Long,
    private val timeStampMs: Long
) :
    (NERoomListener) -> Unit {
    override fun invoke(notifyListeners: NERoomListener) {
        notifyListeners.onAudioEffectTimestampUpdate(effectId, timeStampMs)
    }
}
