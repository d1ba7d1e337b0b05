package com.netease.yunxin.kit.roomkit.api

/**
 * 预览房间上下文。
 */
interface NEPreviewRoomContext {

    /**
     * 获取预览房间RTC控制器。
     * @return 预览房间RTC控制器。
     */
    val previewController: NEPreviewRoomRtcController

    /**
     * 添加预览房间监听器。
     * @param listener 监听器。
     */
    fun addPreviewRoomListener(listener: NEPreviewRoomListener)

    /**
     * 移除预览房间监听器。
     * @param listener 监听器。
     */
    fun removePreviewRoomListener(listener: NEPreviewRoomListener)
}
