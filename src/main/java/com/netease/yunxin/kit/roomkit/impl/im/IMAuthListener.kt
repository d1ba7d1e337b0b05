/*
 * Receives IM authentication events, one IMAuthEvent per onIMAuthEvent call.
 */
package com.netease.yunxin.kit.roomkit.impl.im

interface IMAuthListener {

    fun onIMAuthEvent(event: IMAuthEvent)
}
