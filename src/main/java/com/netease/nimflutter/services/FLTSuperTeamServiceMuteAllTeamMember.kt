/*
 * Turns muteAllTeamMember on a given FLTSuperTeamService into a suspend function value, so a
 * caller can invoke it with just the argument map.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult
import kotlin.jvm.internal.FunctionReference

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class FLTSuperTeamServiceMuteAllTeamMember(
    receiver: Any
) : FunctionReference(2, receiver, FLTSuperTeamService::class.java, "muteAllTeamMember",
    "muteAllTeamMember(Ljava/util/Map;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
), suspend (Map<String, Any?>) -> NimResult<*> {
  /**
   * The receiver stored by FunctionReference is cast back on each call, so it must be the
   * FLTSuperTeamService passed to the constructor.
   */
  override suspend operator fun invoke(args: Map<String, Any?>): NimResult<*> {
    return (receiver as FLTSuperTeamService).muteAllTeamMember(args)
  }
}
