package com.netease.yunxin.kit.roomkit.api.waitingroom

import com.netease.yunxin.kit.roomkit.api.NEBaseController
import com.netease.yunxin.kit.roomkit.api.NECallback

/**
 * 等候室控制器
 */
interface NEWaitingRoomController : NEBaseController {
    /**
     * 添加等候室监听器
     */
    fun addListener(listener: NEWaitingRoomListener)

    /**
     * 移除等候室监听器
     */
    fun removeListener(listener: NEWaitingRoomListener)

    /**
     * 获取等候室列表
     * @param timestamp 起始时间戳
     * @param limit  单次获取上限
     * @param reverse  按入场时间正序/倒序
     */
    fun getMemberList(
        timestamp: Long,
        limit: Int,
        reverse: Boolean,
        callback: NECallback<List<NEWaitingRoomMember>?>
    )

    /**
     * 获取等候室当前配置信息
     */
    fun getWaitingRoomInfo(): NEWaitingRoomInfo

    /**
     * 为成员更新昵称
     */
    fun changeMemberName(
        userUuid: String,
        name: String,
        callback: NECallback<Unit>
    )

    /**
     * 将成员放入等候室
     * @param userUuid 成员的UUID
     */
    fun putInWaitingRoom(userUuid: String, callback: NECallback<Unit>)

    /**
     * 接受等候中的成员入会
     * @param userUuid 成员的UUID
     * @param force 已加入的成员，是否强制加入成功，true为接受已加入的成员的新加入请求；false，对已加入成员的请求不做处理
     */
    fun admitMember(
        userUuid: String,
        force: Boolean,
        callback: NECallback<Unit>
    )

    /**
     * 接受所有等候中的成员入会
     */
    fun admitAllMembers(callback: NECallback<Unit>)

    /**
     * 将成员从会议中移除
     * @param userUuid 成员 uuid
     * @param force 已在会议中的成员，是否强制踢出成功，false，对已在会议中的成员的踢出请求不做处理；true，接受已在会议中的成员的新踢出请求
     */
    fun expelMember(
        userUuid: String,
        force: Boolean,
        callback: NECallback<Unit>
    )

    /**
     * 将等候室中的所有成员从会议中移除，包括已经入会和等候中的成员
     * @param includeHost  是否包括主持人
     */
    fun expelAllMembers(
        includeHost: Boolean,
        callback: NECallback<Unit>
    )

    /**
     * 配置等候室
     */
    fun enableWaitingRoomOnEntry(callback: NECallback<Unit>)

    /**
     * 关闭等候室
     */
    fun disableWaitingRoomOnEntry(
        autoAdmit: Boolean,
        callback: NECallback<Unit>
    )

    /**
     * 检查等候室是否开启
     */
    fun isWaitingRoomEnabledOnEntry(): Boolean

    /**
     * 获取等候室管理员列表
     */
    fun getWaitingRoomManagerList(callback: NECallback<List<NEWaitingRoomManager>?>)
}
