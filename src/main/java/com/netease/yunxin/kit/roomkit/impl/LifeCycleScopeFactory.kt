/*
 * Creates a new coroutine scope on each call that runs on the main dispatcher without
 * redispatching and logs uncaught exceptions.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal object LifeCycleScopeFactory : () -> CoroutineScope {
  override fun invoke(): CoroutineScope {
    // SupervisorJob keeps one failing child from cancelling its siblings or the scope.
    val context = SupervisorJob() + Dispatchers.Main.immediate
    return CoroutineScope(context + CoroutineExceptionHandler { _, throwable ->
      RoomLog.e("RoomContext", "coroutine exception", throwable)
    })
  }
}
