/*
 * Turns the RTC engine's statistics callbacks into room-level stats models and passes them to
 * every registered room stats listener. One stats observer is set on the room's RTC repository
 * when the first listener is added. Each callback converts the engine data inside the notify
 * block, so the conversion is redone for each listener the registry hands to it. Remote and
 * network entries are keyed by RTC uid and are translated to member user uuids through the room
 * data. Removing the last listener, or calling stop directly, clears the registry, detaches the
 * observer and resets the flag, so the next add installs a fresh observer.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType
import com.netease.lava.nertc.sdk.stats.NERtcAudioRecvStats
import com.netease.lava.nertc.sdk.stats.NERtcAudioSendStats
import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo
import com.netease.lava.nertc.sdk.stats.NERtcStats
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver
import com.netease.lava.nertc.sdk.stats.NERtcVideoRecvStats
import com.netease.lava.nertc.sdk.stats.NERtcVideoSendStats
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NERoomRtcStatsListener
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioLayerRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioLayerSendStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioSendStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioStreamType
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcNetworkQualityInfo
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoLayerRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoLayerSendStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoSendStats
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.rtc.RTCRepository

/**
 * Owns stats forwarding for one room, identified by the room uuid held in roomData, which is also
 * the source of the uid-to-member mapping used when converting remote stats.
 */
internal class RtcStatsHelper(val roomData: RoomData) {

    companion object {
        private const val TAG = "RtcStatsHelper"
    }

    /**
     * Holds the listeners that every observer callback notifies; its size decides when the
     * observer is detached.
     */
    private val statsListenerRegistry = ListenerRegistry<NERoomRtcStatsListener>()

    /**
     * Set after the observer is installed so that later adds only register the listener and do not
     * replace the observer; stop resets it.
     */
    private var alreadyListeningRtcStats = false

    /**
     * The repository is looked up by room uuid on first use, which is the first add or a direct
     * stop call, and the same instance is reused after that.
     */
    private val rtcRepo by lazy { RTCRepository.getInstance(roomData.roomUuid) }

    /**
     * Installs one anonymous observer whose callbacks each return early on null input and
     * otherwise forward a converted model; calling it again replaces the previous observer on the
     * repository.
     */
    private fun startListeningRtcStatsEvent() {
        RoomLog.i(TAG, "startListeningRtcStatsEvent")
        rtcRepo.setStatsObserver(
            object : NERtcStatsObserver() {
                // A null argument sends nothing, because the let block is skipped.
                override fun onLocalAudioStats(audioSendStats: NERtcAudioSendStats?) {
                    statsListenerRegistry.notifyListeners { listener ->
                        audioSendStats?.let {
                            // The return exits only the notify lambda, so with no audio layers
                            // this listener gets no local audio callback at all, rather than an
                            // empty list.
                            if (audioSendStats.audioLayers.isNullOrEmpty()) {
                                return@notifyListeners
                            }
                            val list = arrayListOf<NERoomRtcAudioLayerSendStats>()
                            // Any stream type other than main is reported as sub, so a layer of
                            // type main maps to main and every other value maps to sub.
                            for (layer in audioSendStats.audioLayers) {
                                NERoomRtcAudioLayerSendStats(
                                    if (layer.streamType == NERtcAudioStreamType.kNERtcAudioStreamTypeMain)
                                        NERoomRtcAudioStreamType.NERtcAudioStreamTypeMain
                                    else
                                        NERoomRtcAudioStreamType.NERtcAudioStreamTypeSub,
                                    layer.kbps,
                                    layer.lossRate,
                                    layer.rtt,
                                    layer.volume,
                                    layer.numChannels,
                                    layer.sentSampleRate,
                                    layer.capVolume
                                ).apply { list.add(this) }
                            }
                            // One send-stats object is built per listener, wrapping all converted
                            // layers in engine order.
                            listener.onLocalAudioStats(
                                NERoomRtcAudioSendStats(list)
                            )
                        }
                    }
                }

                // Same shape as local audio: null stats or an empty layer list sends nothing to
                // the listener.
                override fun onLocalVideoStats(videoSendStats: NERtcVideoSendStats?) {
                    statsListenerRegistry.notifyListeners { listener ->
                        videoSendStats?.let {
                            if (videoSendStats.videoLayers.isNullOrEmpty()) {
                                return@notifyListeners
                            }
                            val list = arrayListOf<NERoomRtcVideoLayerSendStats>()
                            // Each layer is copied field for field, and layerType is passed
                            // through unchanged with no enum mapping.
                            for (layer in videoSendStats.videoLayers) {
                                NERoomRtcVideoLayerSendStats(
                                    layer.layerType,
                                    layer.capWidth,
                                    layer.capHeight,
                                    layer.width,
                                    layer.height,
                                    layer.sendBitrate,
                                    layer.encoderOutputFrameRate,
                                    layer.captureFrameRate,
                                    layer.targetBitrate,
                                    layer.encoderBitrate,
                                    layer.sentFrameRate,
                                    layer.renderFrameRate,
                                    layer.encoderName
                                ).apply { list.add(this) }
                            }
                            listener.onLocalVideoStats(
                                NERoomRtcVideoSendStats(list)
                            )
                        }
                    }
                }

                // A null or empty info array skips the callback; otherwise the engine uids are
                // translated to user uuids before delivery.
                override fun onNetworkQuality(infos: Array<out NERtcNetworkQualityInfo>?) {
                    statsListenerRegistry.notifyListeners { listener ->
                        infos?.let {
                            if (infos.isEmpty()) {
                                return@notifyListeners
                            }
                            // Entries whose RTC uid maps to no known room member are dropped
                            val list = infos.map { info ->
                                val userUuid =
                                    roomData.rtcId2members[info.userId.toString()]?.userUuid ?: ""
                                // The up and down quality values are passed through unchanged from
                                // the engine.
                                NERoomRtcNetworkQualityInfo(userUuid, info.upStatus, info.downStatus)
                            }.filter { it.userUuid.isNotEmpty() }
                            // Filtering can remove every entry; for example, if the only info has
                            // uid 1234 and "1234" is absent from rtcId2members, the listener still
                            // receives an empty array.
                            listener.onNetworkQuality(list.toTypedArray())
                        }
                    }
                }

                // Builds one receive-stats object per remote uid, each holding that user's
                // converted audio layers; an empty input array sends nothing.
                override fun onRemoteAudioStats(statss: Array<out NERtcAudioRecvStats>?) {
                    statsListenerRegistry.notifyListeners { listener ->
                        statss?.let {
                            if (statss.isEmpty()) {
                                return@notifyListeners
                            }
                            val list = statss.map {
                                val layers = arrayListOf<NERoomRtcAudioLayerRecvStats>()
                                for (layer in it.layers) {
                                    NERoomRtcAudioLayerRecvStats(
                                        if (layer.streamType == NERtcAudioStreamType.kNERtcAudioStreamTypeMain)
                                            NERoomRtcAudioStreamType.NERtcAudioStreamTypeMain
                                        else
                                            NERoomRtcAudioStreamType.NERtcAudioStreamTypeSub,
                                        layer.kbps,
                                        layer.lossRate,
                                        layer.volume,
                                        layer.totalFrozenTime,
                                        layer.frozenRate
                                    ).apply { layers.add(this) }
                                }
                                // The lookup key is the uid in decimal string form, so uid 42 is
                                // looked up as "42"; an unknown uid becomes an empty uuid and the
                                // whole entry is dropped by the filter below.
                                val userUuid =
                                    roomData.rtcId2members[it.uid.toString()]?.userUuid ?: ""
                                NERoomRtcAudioRecvStats(userUuid, layers)
                            }.filter { it.userUuid.isNotEmpty() }
                            // As with network quality, this can be an empty array when no uid
                            // matches a known member.
                            listener.onRemoteAudioStats(list.toTypedArray())
                        }
                    }
                }

                // Mirrors the remote audio path with video layers: one object per remote uid,
                // unknown uids dropped, and an empty input array sends nothing.
                override fun onRemoteVideoStats(statss: Array<out NERtcVideoRecvStats>?) {
                    statsListenerRegistry.notifyListeners { listener ->
                        statss?.let {
                            if (statss.isEmpty()) {
                                return@notifyListeners
                            }
                            val list = statss.map {
                                val layers = arrayListOf<NERoomRtcVideoLayerRecvStats>()
                                for (layer in it.layers) {
                                    NERoomRtcVideoLayerRecvStats(
                                        layer.layerType,
                                        layer.width,
                                        layer.height,
                                        layer.receivedBitrate,
                                        layer.fps,
                                        layer.packetLossRate,
                                        layer.decoderOutputFrameRate,
                                        layer.rendererOutputFrameRate,
                                        layer.totalFrozenTime,
                                        layer.frozenRate,
                                        layer.decoderName
                                    ).apply { layers.add(this) }
                                }
                                // Same uid-to-member translation as remote audio, so the audio and
                                // video stats for one user carry the same uuid.
                                val userUuid =
                                    roomData.rtcId2members[it.uid.toString()]?.userUuid ?: ""
                                NERoomRtcVideoRecvStats(userUuid, layers)
                            }.filter { it.userUuid.isNotEmpty() }
                            listener.onRemoteVideoStats(list.toTypedArray())
                        }
                    }
                }

                // No member mapping or filtering is applied here; a non-null stats object is
                // always forwarded.
                override fun onRtcStats(stats: NERtcStats?) {
                    statsListenerRegistry.notifyListeners { listener ->
                        stats?.let {
                            // The arguments are positional and many share a type, so their order
                            // must match the model's constructor exactly, because a swapped pair
                            // would compile and silently mislabel the values.
                            listener.onRtcStats(
                                NERoomRtcStats(
                                    it.txBytes,
                                    it.rxBytes,
                                    it.cpuAppUsage,
                                    it.cpuTotalUsage,
                                    it.memoryAppUsageRatio,
                                    it.memoryTotalUsageRatio,
                                    it.memoryAppUsageInKBytes,
                                    it.totalDuration,
                                    it.txAudioBytes,
                                    it.txVideoBytes,
                                    it.rxAudioBytes,
                                    it.rxVideoBytes,
                                    it.rxAudioKBitRate,
                                    it.rxVideoKBitRate,
                                    it.txAudioKBitRate,
                                    it.txVideoKBitRate,
                                    it.upRtt,
                                    it.downRtt,
                                    it.txAudioPacketLossRate,
                                    it.txVideoPacketLossRate,
                                    it.txAudioPacketLossSum,
                                    it.txVideoPacketLossSum,
                                    it.txAudioJitter,
                                    it.txVideoJitter,
                                    it.rxAudioPacketLossRate,
                                    it.rxVideoPacketLossRate,
                                    it.rxAudioPacketLossSum,
                                    it.rxVideoPacketLossSum,
                                    it.rxAudioJitter,
                                    it.rxVideoJitter
                                )
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * The listener is registered before the observer is installed, so it is already in the
     * registry when the first callbacks arrive.
     */
    fun addRtcStatsListener(listener: NERoomRtcStatsListener) {
        statsListenerRegistry.addListener(listener)
        // Only the first add after construction or after a stop installs the observer.
        if (!alreadyListeningRtcStats) {
            startListeningRtcStatsEvent()
            alreadyListeningRtcStats = true
        }
    }

    /**
     * Removing a listener that is not registered still runs the size check, which can stop
     * listening if the registry is empty.
     */
    fun removeRtcStatsListener(listener: NERoomRtcStatsListener) {
        statsListenerRegistry.removeListener(listener)
        // When the last listener leaves, the observer is detached so the engine no longer calls
        // into this helper.
        if (statsListenerRegistry.size == 0) {
            stopListeningRtcStatsEvent()
        }
    }

    /**
     * Public and callable at any time; it drops every listener, not only the caller's, so any
     * remaining listeners stop receiving stats until they are added again.
     */
    fun stopListeningRtcStatsEvent() {
        RoomLog.i(TAG, "stopListeningRtcStatsEvent")
        statsListenerRegistry.clear()
        // Passing null detaches the observer from the repository, so no stats callbacks reach this
        // helper afterwards.
        rtcRepo.setStatsObserver(null)
        // Resetting the flag makes the next addRtcStatsListener install a new observer.
        alreadyListeningRtcStats = false
    }
}
