/*
 * Turns updateMyTeamNick of an FLTSuperTeamService into a suspend function value that forwards the
 * argument map and returns an untyped NimResult.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult
import kotlin.jvm.internal.FunctionReference

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class FLTSuperTeamServiceUpdateMyTeamNick(
    receiver: Any
) : FunctionReference(2, receiver, FLTSuperTeamService::class.java, "updateMyTeamNick",
    "updateMyTeamNick(Ljava/util/Map;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
), suspend (Map<String, Any?>) -> NimResult<*> {
  /**
   * Suspends for the duration of the service call and returns its result unchanged.
   */
  override suspend operator fun invoke(args: Map<String, Any?>): NimResult<*> {
    return (receiver as FLTSuperTeamService).updateMyTeamNick(args)
  }
}
