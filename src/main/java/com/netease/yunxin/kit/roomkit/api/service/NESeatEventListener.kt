package com.netease.yunxin.kit.roomkit.api.service

/**
 * 座位事件监听器
 */
abstract class NESeatEventListener : NESeatEventListenerExt() {

    /**
     * 成员上麦请求事件回调
     *
     * @param index         位置索引
     * @param user          上麦请求用户
     */
    open fun onSeatRequestSubmitted(index: Int, user: String) {
    }

    /**
     * 成员上麦请求取消事件回调
     *
     * @param index         位置索引
     * @param user          上麦请求用户
     */
    open fun onSeatRequestCancelled(index: Int, user: String) {
    }

    /**
     * 成员上麦请求拒绝事件回调
     *
     * @param index         位置索引
     * @param user          上麦请求用户
     * @param operateBy     操作者
     */
    open fun onSeatRequestRejected(index: Int, user: String, operateBy: String) {
    }

    /**
     * 成员上麦请求通过事件回调
     *
     * @param index         位置索引
     * @param user          上麦请求用户
     * @param operateBy     操作者
     * @param force         是否是强制邀请
     */
    open fun onSeatRequestApproved(index: Int, user: String, operateBy: String, force: Boolean) {
    }

    /**
     * 成员上麦邀请取消事件回调
     *
     * @param index         位置索引
     * @param user          上麦请求邀请用户
     * @param operateBy     操作者
     */
    open fun onSeatInvitationCancelled(index: Int, user: String, operateBy: String) {
    }

    /**
     * 成员上麦邀请拒绝事件回调
     *
     * @param index         位置索引
     * @param user          上麦请求邀请用户
     */
    open fun onSeatInvitationRejected(index: Int, user: String) {
    }

    /**
     * 成员上麦邀请接受事件回调
     *
     * @param index         位置索引
     * @param user          上麦请求邀请用户
     * @param force         是否是强制邀请
     */
    open fun onSeatInvitationAccepted(index: Int, user: String, force: Boolean) {
    }

    /**
     * 成员上麦邀请事件回调
     *
     * @param index         位置索引
     * @param user          邀请用户
     * @param operateBy     操作者
     */
    open fun onSeatInvitationReceived(index: Int, user: String, operateBy: String) {
    }

    /**
     * 成员下麦事件回调
     *
     * @param index         位置索引
     * @param user          下麦用户
     */
    open fun onSeatLeave(index: Int, user: String) {
    }

    /**
     * 成员踢下麦事件回调
     *
     * @param index         位置索引
     * @param user          踢麦用户
     * @param operateBy     操作者
     */
    open fun onSeatKicked(index: Int, user: String, operateBy: String) {
    }

    /**
     * 麦位状态变化事件回调
     *
     * @param seatItems 麦位状态
     */
    open fun onSeatListChanged(seatItems: List<NESeatItem>) {}


    /**
     * 主持人设置麦位管理员事件回调
     *
     * @param managers 麦位管理员列表
     */
    open fun onSeatManagerAdded(managers: List<String>) {}

    /**
     * 主持人取消设置麦位管理员事件回调
     *
     * @param managers 麦位管理员列表
     */
    open fun onSeatManagerRemoved(managers: List<String>) {}
}
