package com.netease.yunxin.kit.roomkit.api.service

import com.netease.yunxin.kit.roomkit.api.NEBaseController
import com.netease.yunxin.kit.roomkit.api.NECallback

/**
 * Seat operations for a room fall into five groups. Seat requests go through submit, cancel,
 * approve and reject. Invitations go through send, cancel, accept and reject. Seats are opened and
 * closed by index list, and a member can move with changeSeatIndex. Members leave through kickSeat
 * or leaveSeat, and managers are added and removed. The overloads of submitSeatRequest and
 * sendSeatInvitation differ only in which of index, force and extra they pass. All actions
 * take NECallback<Unit>. Seat changes are
 * delivered to listeners added with addSeatListener, which should be paired with
 * removeSeatListener.
 */
interface NESeatController : NEBaseController {
    /**
     * Join seats
     * 加入座位
     *
     * @param callback
     */
    fun submitSeatRequest(callback: NECallback<Unit>)

    /**
     * Join seats
     * 加入座位
     *
     * @param index
     * @param callback
     */
    fun submitSeatRequest(index: Int, callback: NECallback<Unit>)

    /**
     * Join seats
     * 加入座位
     *
     * @param index
     * @param force
     * @param callback
     */
    fun submitSeatRequest(index: Int, force: Boolean, callback: NECallback<Unit>)

    /**
     * Join seats
     * 加入座位
     *
     * @param index
     * @param extra
     * @param callback
     */
    fun submitSeatRequest(index: Int, extra: String, callback: NECallback<Unit>)

    /**
     * Join seats
     * 加入座位
     *
     * @param index
     * @param force
     * @param extra
     * @param callback
     */
    fun submitSeatRequest(
        index: Int,
        force: Boolean,
        extra: String,
        callback: NECallback<Unit>
    )

    /**
     * Join seats
     * 加入座位
     * @param extra
     * @param callback
     */
    fun submitSeatRequest(extra: String, callback: NECallback<Unit>)

    /**
     * Cancel Application to Join the Seat
     * 取消申请加入座位
     *
     * @param callback
     */
    fun cancelSeatRequest(callback: NECallback<Unit>)

    /**
     * Approve to join the seat
     * 同意加入座位
     *
     * @param uuid Applicant ID
     * @param callback
     */
    fun approveSeatRequest(uuid: String, callback: NECallback<Unit>)

    /**
     * Reject to join the seat
     * 拒绝加入座位
     *
     * @param uuid Applicant ID
     * @param callback
     */
    fun rejectSeatRequest(uuid: String, callback: NECallback<Unit>)

    /**
     * Get a list of seat applications
     * 获取座位申请列表
     *
     * @param callback
     */
    fun getSeatRequestList(callback: NECallback<List<NESeatRequestItem>>)

    /**
     * Initiate a welcome to join the seat
     *  发起邀请加入座位
     * @param index Seat index
     * @param uuid Receive Message uuid
     * @param callback
     */
    fun sendSeatInvitation(index: Int, uuid: String, callback: NECallback<Unit>)

    /**
     * Initiate a welcome to join the seat
     * 发起邀请加入座位
     *
     * @param index Seat index
     * @param force
     * @param uuid Receive Message uuid
     * @param callback
     */
    fun sendSeatInvitation(index: Int, force: Boolean, uuid: String, callback: NECallback<Unit>)

    /**
     * Initiate a welcome to join the seat
     * 发起邀请加入座位
     *
     * @param uuid Receive Message uuid
     * @param callback
     */
    fun sendSeatInvitation(uuid: String, callback: NECallback<Unit>)

    /**
     * Cancel inviting people to join the seat
     * 取消邀请上座
     *
     * @param uuid Receive Message uuid
     * @param callback
     */
    fun cancelSeatInvitation(uuid: String, callback: NECallback<Unit>)

    /**
     * Accept the invitation to join the seat
     * 接受邀请加入座位
     *
     * @param callback
     */
    fun acceptSeatInvitation(callback: NECallback<Unit>)

    /**
     * Get the seat invitation queue
     * 获取座位邀请队列
     *
     * @param callback
     */
    fun getSeatInvitationList(callback: NECallback<List<NESeatInvitationItem>>)

    /**
     * Refuse to accept invitation to join seat
     * 拒绝接受邀请加入座位
     *
     * @param callback
     */
    fun rejectSeatInvitation(callback: NECallback<Unit>)


    /**
     * Open the seat
     * 开座操作
     *
     * @param indexes
     * @param callback
     */
    fun openSeats(indexes: List<Int>, callback: NECallback<Unit>)

    /**
     * Close the seat
     * 关座操作
     *
     * @param indexes
     * @param callback
     */
    fun closeSeats(indexes: List<Int>, callback: NECallback<Unit>)

    /**
     * Change the seat index
     * 切换座位
     *
     * @param index target seat index
     * @param callback
     */
    fun changeSeatIndex(index: Int, callback: NECallback<Unit>)

    /**
     * Administrator Kicking Members
     * 管理员踢人
     *
     * @param memberId Member ID
     * @param callback
     */
    fun kickSeat(memberId: String, callback: NECallback<Unit>)

    /**
     *  Leave the seat actively
     *  主动离开座位
     *
     * @param callback
     */
    fun leaveSeat(callback: NECallback<Unit>)

    /**
     * Set the room administrator
     * 设置房间管理员
     *
     * @param memberId Member ID
     * @param callback
     */
    fun addManager(memberId: String, callback: NECallback<Unit>)

    /**
     * Set not to be room administrator
     * 设置不是房间管理员
     *
     * @param memberId Member ID
     * @param callback
     */
    fun removeManager(memberId: String, callback: NECallback<Unit>)

    /**
     * Fetches the current seat state of the room. The callback result is nullable, so handle a
     * null NESeatInfo.
     */
    fun getSeatInfo(callback: NECallback<NESeatInfo>)

    /**
     * Add seat change notifications
     * 添加座位变化通知
     *
     * @param listener
     */
    fun addSeatListener(listener: NESeatEventListener)

    /**
     * Remove seat change notifications
     * 移除座位变化通知
     *
     * @param listener
     */
    fun removeSeatListener(listener: NESeatEventListener)
}
