/*
 * Pairs a channel name with its NERtcChannel and remembers the join result. Join listeners added
 * before the result is known are queued, and those added afterwards are answered at once with the
 * stored code.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.channel.NERtcChannel
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NECallback

internal class NERtcChannelItem(val channel: String, val instance: NERtcChannel) {

  fun addOnJoinListener(listener: NECallback<in Unit>) {
    val code = this.code
    if (code == null) {
      onJoinListeners.addListener(listener)
    } else {
      listener.onResult(code, null, Unit)
    }
  }

  private val onJoinListeners = ListenerRegistry<NECallback<Unit>>()
  private var code: Int? = null

  /**
   * The code is stored before the listeners are notified, and the queue is cleared afterwards.
   * Later listeners get the result directly, and queued ones are never called twice.
   */
  fun notifyOnJoinResult(code: Int, msg: String? = null) {
    this.code = code
    onJoinListeners.notifyListeners { it.onResult(code, msg, Unit) }
    onJoinListeners.clear()
  }
}
