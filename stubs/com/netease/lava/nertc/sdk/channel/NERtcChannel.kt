// Stand-in for the RTC SDK's extra channel object (com.netease.lava.nertc.sdk.channel.NERtcChannel),
// made by NERtcEx.createChannel: it keeps its own join state and settings and reports joins and
// leaves on its NERtcChannelCallback, on the main thread, as the engine does.
package com.netease.lava.nertc.sdk.channel

import android.os.Handler
import android.os.Looper
import com.netease.lava.nertc.sdk.NERtcEx

class NERtcChannel internal constructor(val channelName: String, private val onRelease: () -> Unit) {
    private val main = Handler(Looper.getMainLooper())
    private var callback: NERtcChannelCallback? = null

    var uid: Long = 0; private set
    var joined = false; private set
    var localAudioEnabled = false; private set
    val mediaPub = HashMap<Int, Boolean>()
    var volumeIndicationInterval = 0; private set
    var playbackSignalVolume = 100; private set

    fun setChannelCallback(callback: NERtcChannelCallback?) {
        this.callback = callback
    }

    private fun post(event: NERtcChannelCallback.() -> Unit) {
        val cb = callback ?: return
        main.post { cb.event() }
    }

    fun joinChannel(token: String?, uid: Long): Int {
        if (joined) return NERtcEx.ERR_INVALID_STATE
        joined = true
        this.uid = uid
        val cid = channelName.hashCode().toLong() and 0xffffffffL
        post { onJoinChannel(0, cid, 0, uid) }
        return 0
    }

    fun leaveChannel(): Int {
        if (!joined) return NERtcEx.ERR_INVALID_STATE
        joined = false
        post { onLeaveChannel(0) }
        return 0
    }

    fun release() {
        joined = false
        callback = null
        onRelease()
    }

    fun enableLocalAudio(enable: Boolean): Int {
        localAudioEnabled = enable
        return 0
    }

    fun enableMediaPub(mediaType: Int, enable: Boolean): Int {
        mediaPub[mediaType] = enable
        return 0
    }

    fun enableAudioVolumeIndication(enable: Boolean, interval: Int, vad: Boolean): Int {
        if (enable && interval < 100) return NERtcEx.ERR_INVALID_PARAM
        volumeIndicationInterval = if (enable) interval else 0
        return 0
    }

    fun adjustChannelPlaybackSignalVolume(volume: Int): Int {
        if (volume !in 0..400) return NERtcEx.ERR_INVALID_PARAM
        playbackSignalVolume = volume
        return 0
    }
}
