package com.netease.yunxin.kit.roomkit.api.service

/**
 * 座位事件监听器
 */
abstract class NESeatEventListenerExt {

    /**
     * 成员上麦请求事件回调
     *
     * @param index         位置索引
     * @param user          上麦请求用户
     */
    open fun onSeatRequestSubmitted(index: Int, user: String, ext: String?) {
    }

    /**
     * 成员上麦请求取消事件回调
     *
     * @param index         位置索引
     * @param user          上麦请求用户
     */
    open fun onSeatRequestCancelled(index: Int, user: String, ext: String?) {
    }

    /**
     * 成员上麦请求拒绝事件回调
     *
     * @param index         位置索引
     * @param user          上麦请求用户
     * @param operateBy     操作者
     */
    open fun onSeatRequestRejected(index: Int, user: String, operateBy: String, ext: String?) {
    }

    /**
     * 成员上麦请求通过事件回调
     *
     * @param index         位置索引
     * @param user          上麦请求用户
     * @param operateBy     操作者
     * @param force         是否是强制邀请
     */
    open fun onSeatRequestApproved(index: Int, user: String, operateBy: String, force: Boolean, ext: String?) {
    }

}
