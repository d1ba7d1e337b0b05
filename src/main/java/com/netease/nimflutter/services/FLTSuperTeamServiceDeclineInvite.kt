/*
 * Exposes declineInvite of a bound FLTSuperTeamService as a suspend function value that takes the
 * argument map and returns a NimResult whose payload type is left open.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult
import kotlin.jvm.internal.FunctionReference

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class FLTSuperTeamServiceDeclineInvite(
    receiver: Any
) : FunctionReference(2, receiver, FLTSuperTeamService::class.java, "declineInvite",
    "declineInvite(Ljava/util/Map;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
), suspend (Map<String, Any?>) -> NimResult<*> {
  /**
   * Suspends until the service method finishes, then passes its result through unchanged.
   */
  override suspend operator fun invoke(args: Map<String, Any?>): NimResult<*> {
    return (receiver as FLTSuperTeamService).declineInvite(args)
  }
}
