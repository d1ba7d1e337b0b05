/*
 * Exposes queryTeamListById on a bound FLTSuperTeamService as a suspend function value that
 * forwards the argument map and yields a NimResult holding a list of SuperTeam.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult
import com.netease.nimlib.sdk.superteam.SuperTeam
import kotlin.jvm.internal.FunctionReference

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class FLTSuperTeamServiceQueryTeamListById(
    receiver: Any
) : FunctionReference(2, receiver, FLTSuperTeamService::class.java, "queryTeamListById",
    "queryTeamListById(Ljava/util/Map;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
), suspend (Map<String, Any?>) -> NimResult<List<SuperTeam>> {
  /**
   * Suspends until the service returns; the list in the result type is non-null here, unlike in
   * queryMutedTeamMembers.
   */
  override suspend operator fun invoke(args: Map<String, Any?>): NimResult<List<SuperTeam>> {
    return (receiver as FLTSuperTeamService).queryTeamListById(args)
  }
}
