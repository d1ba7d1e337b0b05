package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcLastmileProbeResult

/**
 * 预览房间监听器适配器。
 * 实现 [NEPreviewRoomListener]，所有回调均为空实现。
 */
open class NEPreviewRoomListenerAdapter : NEPreviewRoomListener {

    /**
     * rtc虚拟背景图像资源是否可用的回调。
     *
     * @param enable true：资源可用。false：资源不可用。
     * @param code 资源失败原因。
     */
    override fun onRtcVirtualBackgroundSourceEnabled(enable: Boolean, code: Int) {
        // Ignore
    }

    /**
     * 预览网络状态探测结果。
     * @param result 探测结果。
     */
    override fun onRtcLastmileProbeResult(result: NERoomRtcLastmileProbeResult) {
        // Ignore
    }

    /**
     * 回调当前网络质量。
     * @param quality 网络质量。
     */
    override fun onRtcLastmileQuality(quality: Int) {
        // Ignore
    }
}
