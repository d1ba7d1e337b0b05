/*
 * Binds searchTeamsByKeyword of one FLTSuperTeamService to a suspend function value that forwards
 * the argument map and returns a NimResult holding a list of SuperTeam.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult
import com.netease.nimlib.sdk.superteam.SuperTeam
import kotlin.jvm.internal.FunctionReference

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class FLTSuperTeamServiceSearchTeamsByKeyword(
    receiver: Any
) : FunctionReference(2, receiver, FLTSuperTeamService::class.java, "searchTeamsByKeyword",
    "searchTeamsByKeyword(Ljava/util/Map;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
), suspend (Map<String, Any>) -> NimResult<List<SuperTeam>> {
  /**
   * Declared with Map<String, Any>, so callers cannot put null values in the map; the receiver
   * cast throws ClassCastException on any other receiver type.
   */
  override suspend operator fun invoke(args: Map<String, Any>): NimResult<List<SuperTeam>> {
    return (receiver as FLTSuperTeamService).searchTeamsByKeyword(args)
  }
}
