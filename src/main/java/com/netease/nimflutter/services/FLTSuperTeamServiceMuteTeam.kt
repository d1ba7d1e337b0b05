/*
 * Wraps muteTeam of one FLTSuperTeamService as a function value of type suspend (Map) -> NimResult
 * and forwards the map unchanged.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult
import kotlin.jvm.internal.FunctionReference

/**
 * The suppression covers the clash between the type arguments that the FunctionReference base and
 * the suspend function type each bring in.
 */
@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class FLTSuperTeamServiceMuteTeam(
    receiver: Any
) : FunctionReference(2, receiver, FLTSuperTeamService::class.java, "muteTeam",
    "muteTeam(Ljava/util/Map;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
), suspend (Map<String, Any?>) -> NimResult<*> {
  override suspend operator fun invoke(args: Map<String, Any?>): NimResult<*> {
    return (receiver as FLTSuperTeamService).muteTeam(args)
  }
}
