/*
 * Wraps quitTeam of a bound FLTSuperTeamService as a suspend function value that takes only the
 * argument map.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult
import kotlin.jvm.internal.FunctionReference

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class FLTSuperTeamServiceQuitTeam(
    receiver: Any
) : FunctionReference(2, receiver, FLTSuperTeamService::class.java, "quitTeam",
    "quitTeam(Ljava/util/Map;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
), suspend (Map<String, Any?>) -> NimResult<*> {
  /**
   * The result is NimResult<*>, so callers get no typed payload; the call is a straight delegation
   * after the receiver is cast.
   */
  override suspend operator fun invoke(args: Map<String, Any?>): NimResult<*> {
    return (receiver as FLTSuperTeamService).quitTeam(args)
  }
}
