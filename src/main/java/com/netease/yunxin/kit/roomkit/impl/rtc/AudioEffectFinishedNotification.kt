/*
 * Function object that passes the stored effect id to onAudioEffectFinished on the invoked
 * listener.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class AudioEffectFinishedNotification(private val effectId: Int) : (NERoomListener) -> Unit {
    override fun invoke(notifyListeners: NERoomListener) {
        notifyListeners.onAudioEffectFinished(effectId)
    }
}
