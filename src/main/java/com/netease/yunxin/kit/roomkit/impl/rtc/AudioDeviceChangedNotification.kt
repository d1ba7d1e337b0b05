/*
 * Function object that forwards the stored audio output device to onRtcAudioOutputDeviceChanged on
 * the listener it is invoked with.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.model.NEAudioOutputDevice

internal class AudioDeviceChangedNotification(private val device: NEAudioOutputDevice) :
    (NERoomListener) -> Unit {
    override fun invoke(notifyListeners: NERoomListener) {
        notifyListeners.onRtcAudioOutputDeviceChanged(device)
    }
}
