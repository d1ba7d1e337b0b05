/*
 * Adapts muteTeamMember of a bound FLTSuperTeamService into a suspend function value, so it can be
 * stored and called like any other function that takes an argument map.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult
import kotlin.jvm.internal.FunctionReference

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class FLTSuperTeamServiceMuteTeamMember(
    receiver: Any
) : FunctionReference(2, receiver, FLTSuperTeamService::class.java, "muteTeamMember",
    "muteTeamMember(Ljava/util/Map;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
), suspend (Map<String, Any?>) -> NimResult<*> {
  /**
   * Returns whatever NimResult the service produces; nothing is checked or converted here.
   */
  override suspend operator fun invoke(args: Map<String, Any?>): NimResult<*> {
    return (receiver as FLTSuperTeamService).muteTeamMember(args)
  }
}
