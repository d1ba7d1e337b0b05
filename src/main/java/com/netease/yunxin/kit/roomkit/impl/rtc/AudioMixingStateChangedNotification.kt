/*
 * Function object that passes the stored reason code to onAudioMixingStateChanged on the invoked
 * listener.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener

internal class AudioMixingStateChangedNotification(private val reason: Int) : (NERoomListener) -> Unit {
    override fun invoke(notifyListeners: NERoomListener) {
        notifyListeners.onAudioMixingStateChanged(reason)
    }
}
