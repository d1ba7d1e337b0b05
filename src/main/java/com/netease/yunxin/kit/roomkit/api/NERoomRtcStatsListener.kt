package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioSendStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcNetworkQualityInfo
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoSendStats

/**
 * Every callback here is abstract, so an implementer must override all six. Extend
 * NERoomRtcStatsListenerAdapter to override only the ones needed. The remote and network-quality
 * callbacks take arrays, so one call can carry entries for several users.
 */
interface NERoomRtcStatsListener {
    /**
     * 通话相关的统计信息回调
     *
     * @param stats 统计信息。详见 {@link NERoomRtcStats}。
     */
    fun onRtcStats(stats: NERoomRtcStats)

    /**
     * 返回本地音频采集与发送的统计信息。
     * 首次发送音频数据时会触发该回调，之后每隔 2s 返回一次。
     *
     * @param stats 本地音频流统计。详见 {@link NERoomRtcAudioSendStats}。
     */
    fun onLocalAudioStats(stats: NERoomRtcAudioSendStats)

    /**
     * 返回本地视频采集与发送的统计信息。
     * 首次发送视频数据时会触发该回调，之后每隔 2s 返回一次。
     *
     * @param stats 本地视频流统计。详见 {@link NERoomRtcVideoSendStats}。
     */
    fun onLocalVideoStats(stats: NERoomRtcVideoSendStats)

    /**
     * 返回远端用户（通信场景）或主播（直播场景）的音频统计信息。
     * 用户成功发布音频后会触发该回调；首次收到音频数据包时会触发该回调；音频丢包率、延迟等音频相关的参数发生改变时，会触发该回调；
     * 连接中断超过两秒会触发该回调；每隔 2s 返回一次。
     *
     * @param statsArray 远端音频流统计：{@link NERoomRtcAudioRecvStats}。
     */
    fun onRemoteAudioStats(statsArray: Array<NERoomRtcAudioRecvStats>)

    /**
     * 返回远端用户（通信场景）或主播（直播场景）的视频统计信息。
     * 以下情况会触发该回调：用户成功发布视频；首次收到视频数据包；视频丢包率、延迟、接收视频宽度或高度等参数发生改变；连接中断超过两秒；每隔 2s 返回一次。
     *
     * @param statsArray 远端视频流统计：{@link NERoomRtcVideoRecvStats}。SDK 可通过该数组将多个用户的统计数据同时传递给 App。
     */
    fun onRemoteVideoStats(statsArray: Array<NERoomRtcVideoRecvStats>)

    /**
     * 返回所有与会用户的网络质量信息。
     *
     * @param statsArray 所有与会用户的网络质量信息，详细信息见 {@link NERoomRtcNetworkQualityInfo}。
     * <p>
     * 如果在 SDK 与服务器 3 秒钟都收不到任何数据包，就会回调此函数 最差的网络质量为 1，最好的网络质量为5
     * 6：与服务器无连接。
     */
    fun onNetworkQuality(statsArray: Array<NERoomRtcNetworkQualityInfo>)
}
