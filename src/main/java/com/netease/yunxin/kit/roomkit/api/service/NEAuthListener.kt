package com.netease.yunxin.kit.roomkit.api.service

/**
 * Registered through NEAuthService.addAuthListener and unregistered with removeAuthListener.
 */
interface NEAuthListener {
    /**
     * Authentication information callback
     * 鉴权信息回调
     *
     * @param authEvent
     */
    fun onAuthEvent(authEvent: NEAuthEvent)
}
