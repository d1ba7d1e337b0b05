package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.impl.NERoomSIPCallInfo

/**
 * 虚拟电话用户。
 *
 */
interface NERoomSIPController : NEBaseController {

    /**
     * 通过电话号码发起呼叫。
     * @param phoneNumber 被叫的电话号码。
     * @param realCaller 主叫号码。
     * @param name 显示名
     * @param callback 成功回调，返回呼叫信息 [NERoomSIPCallInfo]。
     */
    fun callByNumber(
        phoneNumber: String,
        realCaller: String,
        name: String?,
        callback: NECallback<NERoomSIPCallInfo>?
    )

    /**
     * 当profile为sip用户时，可以通过user_uuid选择组内成员进行直呼。
     * code
     * 100: 直呼成功
     * 101: 发起了直呼，等待对方接听
     * 102: 已经在通话中
     * 103: 被叫方拒接
     * 104: 被叫方无法接听
     * 105: 被叫方正在通话中
     * @param userUuid 直呼的 uuid
     * @param callback 直呼回调函数
     */
    fun callByUserUuid(userUuid: String, callback: NECallback<Unit>?)

    /**
     * 当profile为sip用户时，可以通过user_uuid选择组内成员进行直呼。
     * code
     * 100: 直呼成功
     * 101: 发起了直呼，等待对方接听
     * 102: 已经在通话中
     * 103: 被叫方拒接
     * 104: 被叫方无法接听
     * 105: 被叫方正在通话中
     * @param userUuid 组内其他成员的uuid
     * @param callback 直呼回调函数
     */
    fun callByUserUuids(userUuid: List<String>, callback: NECallback<Unit>?)

    /**
     * 仅主叫可以取消呼叫，且未接通前有效。
     * code:
     * 0：表示操作成功
     * @param callId 呼叫 ID。
     * @param callback 回调函数
     */
    fun cancelCall(callId: String, callback: NECallback<Unit>?)

    /**
     * 用于主叫挂断或被叫挂断。
     * code:
     * 0：表示操作成功
     * @param callId 呼叫 ID。
     * @param callback 回调函数
     */
    fun hangUpCall(callId: String, callback: NECallback<Unit>?)

    /**
     * call状态挂断时进行删除。
     *
     * code:
     * 0：表示操作成功
     * @param callId 呼叫 ID。
     * @param callback 回调函数
     */
    fun removeCall(callId: String, callback: NECallback<Unit>?)
}
