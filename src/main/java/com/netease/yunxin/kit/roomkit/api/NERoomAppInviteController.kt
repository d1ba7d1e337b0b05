package com.netease.yunxin.kit.roomkit.api

/**
 * 应用内邀请控制器。
 */
interface NERoomAppInviteController : NEBaseController {

    /**
     * 根据用户uuid邀请指定用户加入房间。
     * @param uuid 用户uuid
     */
    fun callByUserUuid(uuid: String, callback: NECallback<Unit>?)

    /**
     * 根据多个用户uuid列表邀请多个用户加入房间。
     * @param uuids 用户uuid
     */
    fun callByUserUuids(uuids: List<String>, callback: NECallback<Unit>?)

    /**
     * 取消呼叫指定用户。
     * @param uuid 用户uuid
     */
    fun cancelCall(uuid: String, callback: NECallback<Unit>?)

    /**
     * 删除呼叫列表中指定用户。
     * @param uuid 用户uuid
     */
    fun removeCall(uuid: String, callback: NECallback<Unit>?)
}
