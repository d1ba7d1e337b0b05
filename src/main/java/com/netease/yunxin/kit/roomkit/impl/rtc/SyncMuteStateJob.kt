/*
 * Runs a caller-supplied sync request over and over, waiting for the network before each try,
 * until the server accepts or ignores it. The outcome goes to the optional interval event. Thrown
 * errors other than cancellation are dropped and the request is tried again.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.corekit.report.IntervalEvent
import com.netease.yunxin.kit.roomkit.api.NEErrorCode
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.reportWithResult
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.utils.waitUntilNetworkAvailable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Retries the sync every 15 seconds until it succeeds, returns code 1501 or is cancelled.
internal suspend inline fun CoroutineScope.syncMuteStateJob(
  crossinline block: suspend CoroutineScope.() -> NEResult<Unit>,
  event: IntervalEvent?,
  type: String
) {
  var attempt = 0L
  while (true) {
    // The first attempt runs at once; only later attempts wait 15 seconds.
    if (attempt > 0) {
      delay(1000 * 15)
    }
    waitUntilNetworkAvailable()
    runCatching { block.invoke(this) }
      .onSuccess { result ->
        RoomLog.i(
          "RtcControllerImpl",
          "sync $type mute state result: index=$attempt, result=${result.toShortString()}"
        )
        if (result.isSuccess || result.code == NEErrorCode.REQUEST_IGNORED) {
          event?.reportWithResult(result)
          // Because the lambda is inlined, this return exits the whole job, not just onSuccess.
          return
        }
      }
      .onFailure { e ->
        if (e is CancellationException) {
          event?.reportWithResult(-1, "cancelled")
          RoomLog.i("RtcControllerImpl", "sync $type mute state job cancelled")
          // Rethrown so that coroutine cancellation still propagates after it has been reported.
          throw e
        }
      }
    // Stops before the attempt counter would overflow.
    if (attempt == Long.MAX_VALUE) {
      return
    }
    ++attempt
  }
}
