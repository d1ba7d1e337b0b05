/*
 * Gives access to an NERtcEx engine and to adding or removing NERtcCallbackEx listeners.
 */
package com.netease.yunxin.kit.roomkit.api

import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.lava.nertc.sdk.NERtcEx

interface NERtcWrapper {

    fun addRtcCallback(callback: NERtcCallbackEx)

    fun removeRtcCallback(callback: NERtcCallbackEx)

    fun getRtcEngine(): NERtcEx
}
