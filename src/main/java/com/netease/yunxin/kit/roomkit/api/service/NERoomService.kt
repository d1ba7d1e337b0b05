package com.netease.yunxin.kit.roomkit.api.service

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.model.NERoomRecord
import com.netease.yunxin.kit.roomkit.impl.model.NERoomHistoryMessageSearchOption

/**
 * Creating and managing the relevant interface classes for NERoom
 * 创建并管理NERoom的相关接口类
 */
interface NERoomService : NEBaseService {

    /**
     * Create and join a room (a user can only have one room at a time)
     * 创建并加入房间（一个用户只能创建一个房间）
     *
     * @param createParam Create and join parameters
     *                    创建加入时的参数
     * @param createOption Create and Join Parameters
     *                     创建加入时的选项参数
     * @param callback Result callback
     *                 结果回调
     */
    fun createRoom(
        createParam: NECreateRoomParams,
        createOption: NECreateRoomOptions,
        callback: NECallback<Unit>
    )

    /**
     * Enter the room (a user can only have one room at a time)
     * 加入房间（一个用户只能创建一个房间）
     *
     * @param joinParam Join parameters when joining the meeting
     *                  入会时的加入参数
     * @param joinOption Create and Join Parameters
     *                   创建加入时的选项参数
     * @param callback Result callback, returns NERoomContext
     *                 结果回调，返回NERoomContext
     */
    fun joinRoom(
        joinParam: NEJoinRoomParams,
        joinOption: NEJoinRoomOptions,
        callback: NECallback<NERoomContext>
    )

    /**
     * cloud recording file list
     *
     * @param roomUuid Room ID
     * @param callback Result callback, returns cloud recording file list
     */
    fun getRoomCloudRecordList(roomUuid: String, callback: NECallback<List<NERoomRecord>>)

    /**
     * Chat room historical news
     * 聊天室历史消息
     * @param roomUuid Room ID
     * @param param Parameters corresponding to messages
     *              获取指定时间戳范围内的消息的时间戳范围
     * @param callback Result callback, returns historical message list
     *                 结果回调，返回历史消息列表
     */
    fun fetchChatroomHistoryMessages(
        roomUuid: String,
        param: NERoomHistoryMessageSearchOption,
        callback: NECallback<List<NERoomChatMessage>>?
    )

    /**
     * Service facing attachment resource UTL download and save to local
     * 服务端附件资源下载URL地址，保存到本地
     *
     * @param uuid Uuid of the message that holds the attachment
     * @param callback Result callback, the internal file path of the return call
     *                 結果回調，有回調的內部檔案路徑
     */
    fun downloadAttachment(uuid: String, callback: NECallback<Unit>?)

    /**
     * cancel inviting user
     * 取消邀请用户
     *
     * @param roomUuid room unique id
     *                 房间的唯一id
     * @return
     */
    fun cancelJoinRoom(roomUuid: String): Int


    /**
     * Waiting room preview
     * 等待房间预览
     * @param param NERoomService#previewRoom
     * @param option
     * @param callback Results callback, success returns NEPreviewRoomContext
     *                 结果回调，成功返回 NEPreviewRoomContext
     */
    fun previewRoom(
        param: NEPreviewRoomParams,
        option: NEPreviewRoomOptions,
        callback: NECallback<NEPreviewRoomContext>
    )

    /**
     * fetch room content
     * 获取等待房间内容
     *
     * @param roomUuid
     * @return
     */
    fun getRoomContext(roomUuid: String): NERoomContext?

    /**
     * Get NEPreviewRoomContext instance.
     * 获取 NEPreviewRoomContext 实例
     *
     * @return
     */
    val previewRoomContext: NEPreviewRoomContext?

    /**
     * Decline the room invitation and the interface call successfully means that we can invite other people again.
     * 拒绝房间邀请，接口调用成功意味着我们可以重新邀请其他人
     *
     * @param roomUuid room unique ID
     *                 房间的唯一id
     * @param callback Results callback
     */
    fun rejectInvite(roomUuid: String, callback: NECallback<Unit>?)

}
