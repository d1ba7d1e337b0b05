/*
 * Gives subclasses a coroutine scope (by default a shared main-thread scope) for launching work,
 * posting delayed work to the main looper, and turning thrown exceptions into NEResult values. The
 * callback form of launch runs beforeLaunchAction and then the action inside executeCatching, and
 * passes the result's code, message and data to the optional callback. Cancellation is rethrown
 * rather than converted, so a cancelled job ends without calling back.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import android.os.Handler
import android.os.Looper
import com.netease.yunxin.kit.roomkit.R
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NEErrorCode
import com.netease.yunxin.kit.roomkit.impl.SDKContext
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.NEResultException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.android.asCoroutineDispatcher
import retrofit2.HttpException

internal abstract class CoroutineRunner(
  private val scope: CoroutineScope = globalScope
) {
  
  companion object {
    private const val TAG = "CoroutineRunner"
    
    /**
     * SupervisorJob keeps one failing child from cancelling its siblings, and uncaught exceptions
     * are only logged.
     */
    val globalScope by lazy {
      CoroutineScope(
        SupervisorJob() + Dispatchers.Main.immediate + CoroutineExceptionHandler { _, throwable ->
          RoomLog.e("RoomKit", "coroutine exception", throwable)
        }
      )
    }
    
    // Dispatcher running posted actions on the main thread
    private val postActionHandler by lazy {
      Handler(Looper.getMainLooper()).asCoroutineDispatcher()
    }
  }
  
  /**
   * NEResultException keeps its own code and message. HTTP, timeout and unknown-host errors become
   * NETWORK_UNAVAILABLE with a localized message. Any other error gets -1 with the exception's
   * message.
   */
  suspend fun <T> executeCatching(action: suspend () -> NEResult<T>): NEResult<T> {
    try {
      return action.invoke()
    } catch (t: Throwable) {
      RoomLog.e(TAG, "execute exception", t)
      var code: Int
      var msg = t.message
      when {
        t is NEResultException -> {
          code = t.code
          msg = t.message
        }
        
        t is HttpException -> {
          code = NEErrorCode.NETWORK_UNAVAILABLE
          msg = SDKContext.current.localizationContext.getString(R.string.roomkit_net_error)
        }
        
        t is SocketTimeoutException -> {
          code = NEErrorCode.NETWORK_UNAVAILABLE
          msg = SDKContext.current.localizationContext.getString(R.string.roomkit_net_error)
        }
        
        t is UnknownHostException -> {
          code = NEErrorCode.NETWORK_UNAVAILABLE
          msg = SDKContext.current.localizationContext.getString(R.string.roomkit_net_error)
        }
        
        // Rethrown so coroutine cancellation propagates instead of becoming an error result.
        t is CancellationException -> {
          RoomLog.e(TAG, "cancelled", t)
          throw t
        }
        
        else -> {
          code = -1
        }
      }
      // Failure results carry null data.
      return NEResult(code, "0", msg, 0L, null)
    }
  }
  
  fun launch(action: suspend CoroutineScope.() -> Unit): Job {
    return scope.launch { action() }
  }
  
  open fun beforeLaunchAction() {}
  
  fun postLaunch(delay: Long = 0L, action: suspend CoroutineScope.() -> Unit) {
    // The Handler dispatcher always queues the block on the looper, so the action never runs
    // inline, even when the caller is already on the main thread.
    scope.launch(postActionHandler) {
      if (delay > 0L) {
        delay(delay)
      }
      action.invoke(this)
    }
  }
  
  /**
   * Suspends the caller until the posted action finishes, unlike postLaunch, which returns at
   * once.
   */
  suspend fun post(delay: Long = 0L, action: suspend () -> Unit) {
    withContext(postActionHandler) {
      if (delay > 0L) {
        delay(delay)
      }
      action()
    }
  }
  
  /**
   * The callback also gets failure results, and failures thrown by beforeLaunchAction are
   * converted the same way.
   */
  fun <T> launch(callback: NECallback<in T>?, action: suspend CoroutineScope.() -> NEResult<T>): Job {
    return scope.launch {
      executeCatching {
        beforeLaunchAction()
        action()
      }.also { callback?.onResult(it.code, it.msg, it.data) }
    }
  }
}
