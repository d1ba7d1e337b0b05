// Stand-ins for the RTC SDK's plain types in com.netease.lava.nertc.sdk (NERtc's version, the engine
// option, private-server addresses, parameters, media-relay settings, user join/leave extras and
// the last-mile probe config and result): data holders with the members the project uses.
package com.netease.lava.nertc.sdk

/**
 * Plain holders of settings and results; NERtcParameters keys entries by name only, so two keys
 * with one name share an entry.
 */
object NERtc {
    class NERtcVersion(val versionName: String)

    @JvmStatic
    fun version(): NERtcVersion = NERtcVersion("5.5.0-standin")
}

class NERtcServerAddresses {
    var lbsServer: String? = null
    var channelServer: String? = null
    var statisticsServer: String? = null
    var statisticsDispatchServer: String? = null
    var statisticsBackupServer: String? = null
    var roomServer: String? = null
    var compatServer: String? = null
    var nosLbsServer: String? = null
    var nosUploadSever: String? = null
    var nosTokenServer: String? = null
    var sdkConfigServer: String? = null
    var cloudProxyServer: String? = null
    var webSocketProxyServer: String? = null
    var quicProxyServer: String? = null
    var mediaProxyServer: String? = null
    var useIPv6: Boolean = false
}

class NERtcOption {
    var logDir: String? = null
    var logLevel: Int = 3
    var serverAddresses: NERtcServerAddresses? = null
    var eglContext: Any? = null
}

/** Key/value settings handed to the engine in one go. */
class NERtcParameters {
    class Key<T> private constructor(val name: String) {
        companion object {
            @JvmStatic
            fun <T> createSpecializedKey(name: String): Key<T> = Key(name)
        }

        override fun equals(other: Any?) = other is Key<*> && other.name == name
        override fun hashCode() = name.hashCode()
        override fun toString() = name
    }

    private val values = LinkedHashMap<String, Any?>()

    operator fun <T> set(key: Key<T>, value: T?) {
        values[key.name] = value
    }

    operator fun <T> get(key: Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return values[key.name] as T?
    }

    fun keys(): Set<String> = values.keys

    fun value(name: String): Any? = values[name]

    companion object {
        @JvmField val KEY_AUTO_SUBSCRIBE_AUDIO = Key.createSpecializedKey<Boolean>("key_auto_subscribe_audio")
        @JvmField val KEY_ENABLE_REPORT_VOLUME_WHEN_MUTE =
            Key.createSpecializedKey<Boolean>("key_enable_report_volume_when_mute")
        @JvmField val KEY_AUDIO_AI_NS_ENABLE = Key.createSpecializedKey<Boolean>("key_audio_ai_ns_enable")
    }
}

class NERtcMediaRelayParam {
    /**
     * Its arguments are dropped, not stored, unlike the SDK's class.
     */
    inner class ChannelMediaRelayInfo(channelToken: String?, channelName: String, channelUid: Long)

    inner class ChannelMediaRelayConfiguration {
        val destInfos = LinkedHashMap<String, ChannelMediaRelayInfo>()

        fun setDestChannelInfo(channelName: String, info: ChannelMediaRelayInfo) {
            destInfos[channelName] = info
        }
    }
}

class NERtcUserJoinExtraInfo

class NERtcUserLeaveExtraInfo

class LastmileProbeConfig {
    var probeUplink: Boolean = false
    var probeDownlink: Boolean = false
    var expectedUplinkBitrate: Int = 0
    var expectedDownlinkBitrate: Int = 0
}

class LastmileProbeResult(
    val state: Int,
    val rtt: Int,
    val uplinkReport: LastmileProbeOneWayResult,
    val downlinkReport: LastmileProbeOneWayResult,
) {
    class LastmileProbeOneWayResult(val packetLossRate: Int, val jitter: Int, val availableBandwidth: Int)

    companion object {
        const val LASTMILE_PROBE_RESULT_UNAVAILABLE = 3
    }
}
