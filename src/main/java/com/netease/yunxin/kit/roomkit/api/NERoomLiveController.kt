package com.netease.yunxin.kit.roomkit.api

/**
 * 直播控制器
 * 管理直播相关的请求。
 */
interface NERoomLiveController : NEBaseController {

    /**
     * 开始直播。
     *
     * - 角色为创建者或主持人时可以调用。
     * - 调用成功后，房间内所有成员都可以在 [NERoomLiveController.getLiveInfo] 中获取到直播相关信息。
     * - 可通过 [NERoomListener.onRoomLiveStateChanged] 回调监听直播状态。
     * - 调用 [stopLive] 可结束直播。
     *
     * @param request 直播参数。参见 [NERoomLiveRequest]。
     * @param callback 结果回调。直播成功后，会回调 [NERoomLiveInfo]。
     */
    fun startLive(request: NERoomLiveRequest, callback: NECallback<NERoomLiveInfo>)

    /**
     * 更新直播配置。
     *
     * - 角色为创建者或主持人时可以调用。
     * - 可以更新的配置参见 [NERoomLiveConfig]。
     *
     * @param request 直播参数。参见 [NERoomLiveRequest]。
     * @param callback 结果回调。成功后，会回调 [NERoomLiveInfo]。
     */
    fun updateLive(request: NERoomLiveRequest, callback: NECallback<NERoomLiveInfo>)

    /**
     * 结束直播。
     *
     * - 角色为创建者或主持人时可以调用。
     * - 如果房间信息中的 `closeLiveWhenLeave` 参数为 `true`，并且创建者或主持人离开了房间，也会自动结束直播。
     *
     * @param callback 结果回调。
     */
    fun stopLive(callback: NECallback<Unit>)

    /**
     * 获取直播信息。
     *
     * - 可以获取是否在直播中，以及直播推流地址和直播拉流地址（如果有）等信息。
     * - 可通过 [NERoomListener.onRoomLiveStateChanged] 回调监听直播状态。
     *
     * @return 当前直播信息。参见 [NERoomLiveInfo]。
     */
    fun getLiveInfo(): NERoomLiveInfo?

    /**
     * 添加推流转码任务。
     *
     * - 此功能需要在互动直播组件控制台中提前开启。
     * - 应用场景: 需要在直播推流中实时叠加一些文字图片等。
     *
     * @param taskInfo 推流转码任务参数。参见 [NERoomLiveStreamTaskInfo]。
     * @param callback 结果回调。
     */
    fun addLiveStreamTask(taskInfo: NERoomLiveStreamTaskInfo, callback: NECallback<Unit>? = null)

    /**
     * 更新推流转码任务。
     *
     * @param taskInfo 推流转码任务参数。参见 [NERoomLiveStreamTaskInfo]。
     * @param callback 结果回调。
     */
    fun updateLiveStreamTask(taskInfo: NERoomLiveStreamTaskInfo, callback: NECallback<Unit>?)

    /**
     * 移除推流转码任务。
     *
     * @param taskId 推流转码任务 ID，具体定义是字符串，由用户定义。
     * @param callback 结果回调。
     */
    fun removeLiveStreamTask(taskId: String, callback: NECallback<Unit>? = null)
}
