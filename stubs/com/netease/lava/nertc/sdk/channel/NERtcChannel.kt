// Stand-in for the RTC SDK's extra channel object (com.netease.lava.nertc.sdk.channel.NERtcChannel),
// made by NERtcEx.createChannel: it keeps its own join state, checks the settings it is given and
// reports joins and leaves on its NERtcChannelCallback, on the main thread, as the engine does.
package com.netease.lava.nertc.sdk.channel

import android.os.Handler
import android.os.Looper
import com.netease.lava.nertc.sdk.NERtcEx

/**
 * The channel id reported on join is the name's hash masked to 32 bits, so it is non-negative (a
 * hash of -1 gives 4294967295) and the same on every join; the engine reports an id it gets from
 * the server.
 */
class NERtcChannel internal constructor(val channelName: String, private val onRelease: () -> Unit) {
    private val main = Handler(Looper.getMainLooper())
    private var callback: NERtcChannelCallback? = null

    var joined = false; private set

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

    fun enableLocalAudio(enable: Boolean): Int = 0

    fun enableMediaPub(mediaType: Int, enable: Boolean): Int = 0

    fun enableAudioVolumeIndication(enable: Boolean, interval: Int, vad: Boolean): Int {
        if (enable && interval < 100) return NERtcEx.ERR_INVALID_PARAM
        return 0
    }

    fun adjustChannelPlaybackSignalVolume(volume: Int): Int {
        if (volume !in 0..400) return NERtcEx.ERR_INVALID_PARAM
        return 0
    }
}
