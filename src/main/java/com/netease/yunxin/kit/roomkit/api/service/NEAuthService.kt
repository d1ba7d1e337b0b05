package com.netease.yunxin.kit.roomkit.api.service

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.model.NERoomIMAuthType

/**
 * Authentication API
 * 鉴权接口类
 */
interface NEAuthService : NEBaseService {

    /**
     * login
     * 登录
     *
     * @param account User ID
     *                用户ID
     * @param token Dynamic token and authentication information can be     obtained   through NERoom IM authorization information. The IM authorization object is included in the NERoom SDK      domestic and global versions.
     *              动态令牌、鉴权信息可通过 NERoom IM 授权信息获得，IM 授权对象位于 NERoom SDK 国内和国际版本中。
     * @param callback Callback interface
     *                 结果回调
     */
    fun login(account: String, token: String, callback: NECallback<Unit>? = null)

    /**
     * Log in with dynamic tokens to obtain authorization information.
     * 通过动态令牌登录获取鉴权信息.
     *
     * @param account User ID
     *                用户ID
     * @param token Dynamic token (obtained through the authorization manager or temporary
     *              test one. PS: this login mode is only suitable for online demo test usage)
     *              动态令牌（通过鉴权管理器或临时测试获取的。ps:此种登录模式仅适用于在线demo测试使用
     * @param callback Results callback, if successfully authorized online, you can get the authorization information.
     *                 结果回调，如果授权在线成功可通过获得鉴权信息。
     *
     */
    fun loginByDynamicToken(account: String, token: String, callback: NECallback<Unit>? = null)

    /**
     * Log in through the instant messaging module, obtain the authorization information or dynamic token
     * 通过即时通讯模块登录，获取鉴权信息或动态令牌
     *
     *
     * @param imAccId IM Session ID
     *                IM会话ID
     *
     * @param imToken IM Dynamic token
     *                IM 动态令牌
     *
     * @param appKey
     *                appKey
     * @param type Type of authorization information encapsulation
     *             鉴权信息封装的类型
     * @param callback Result callback, the obtained information is the NERoom authentication token or IM authorization information, depending on the type of authorization information encapsulation
     *                 结果回调，获得的信息是NERoom鉴权令牌或IM鉴权信息，取决于鉴权信息封装的类型
     */
    fun loginByIM(
        imAccId: String,
        imToken: String,
        appKey: String? = null,
        type: NERoomIMAuthType,
        callback: NECallback<Unit>? = null
    )

    /**
     * Renew your token
     * 刷新动态token
     * @param token 动态更新令牌
     *              Dynamic updated token
     */

    fun renewToken(token: String, callback: NECallback<Unit>?)

    /**
     *
     * Log out and disconnect
     * 注销服务
     *
     * @param callback Logout result callback
     *                 注销结果回调
     */
    fun logout(callback: NECallback<Unit>? = null)

    /**
     * Register authentication callback
     * 注册鉴权回调
     *
     * @param listener Authentication callback
     *                 鉴权回调
     */
    fun addAuthListener(listener: NEAuthListener)

    /**
     * Unregister authentication callback
     * 反注册鉴权回调
     *
     *
     * @param listener Authentication callback
     *                 鉴权回调
     */
    fun removeAuthListener(listener: NEAuthListener)

    /**
     * check is login
     * 当前是否已经登录成功
     *
     * @return boolean
     */
    val isLoggedIn: Boolean
}
