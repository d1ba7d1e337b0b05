package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioFrame

/**
 * 音频数据观察者。
 *
 * - 使用流程: 调用 [NERoomRtcController.setAudioFrameListener] 接口设置音频数据回调。
 * - 重要提醒: 如果调用 `setAudioFrameListener` 接口设置了回调监听，需要定义并实现本观察者相关回调中的内容。
 */
interface NERoomRtcAudioFrameObserver {
    /**
     * 录制音频数据回调。
     * @param frame 参见 [NERoomRtcAudioFrame]。
     */
    fun onRecordFrame(frame: NERoomRtcAudioFrame)

    /**
     * 播放音频数据回调。
     *
     * @param frame 参见 [NERoomRtcAudioFrame]。
     */
    fun onPlaybackFrame(frame: NERoomRtcAudioFrame)

    /**
     * 混音后的本地音频数据回调（不包括虚拟声卡）。
     *
     * @param frame 参见 [NERoomRtcAudioFrame]。
     */
    fun onMixedAudioFrame(frame: NERoomRtcAudioFrame)

    /**
     * 混音前的本地成员（不包括虚拟声卡）的音频数据回调。
     * - 可获取成员的用户 ID，以及对应的音频数据。
     * @param uuid 用户 ID。
     * @param frame 参见 [NERoomRtcAudioFrame]。
     */
    fun onPlaybackAudioFrameBeforeMixingWithUserID(uuid: String, frame: NERoomRtcAudioFrame)

    /**
     * 录制辅流音频数据回调（不包括虚拟声卡）。
     * - 沉浸模式下，用于获取麦克风采集的原始音频数据。
     * @param frame 参见 [NERoomRtcAudioFrame]。
     */
    fun onRecordSubStreamAudioFrame(frame: NERoomRtcAudioFrame)

    /**
     * 播放辅流音频数据回调（不包括虚拟声卡）。
     * - 沉浸模式下，用于获取系统播放的音频数据。
     *
     * @param uuid 用户 ID。
     * @param frame 参见 [NERoomRtcAudioFrame]。
     */
    fun onPlaybackSubStreamAudioFrameBeforeMixingWithUserID(uuid: String, frame: NERoomRtcAudioFrame)
}
