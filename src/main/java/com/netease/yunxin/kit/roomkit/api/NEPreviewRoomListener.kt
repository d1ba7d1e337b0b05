package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcLastmileProbeResult

/**
 * 预览房间监听器。
 */
interface NEPreviewRoomListener {

    /**
     * rtc虚拟背景图像资源是否可用的回调。
     *
     * @param enable true：资源可用。false：资源不可用。
     * @param code 资源失败原因。
     */
    fun onRtcVirtualBackgroundSourceEnabled(enable: Boolean, code: Int)

    /**
     * 预览网络状态探测结果。
     * @param result 探测结果。
     */
    fun onRtcLastmileProbeResult(result: NERoomRtcLastmileProbeResult)

    /**
     * 回调当前网络质量。
     * @param quality 网络质量。
     */
    fun onRtcLastmileQuality(quality: Int)
}
