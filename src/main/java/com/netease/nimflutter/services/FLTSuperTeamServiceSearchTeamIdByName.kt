/*
 * Wraps searchTeamIdByName of an FLTSuperTeamService as a suspend function value; calling it with
 * the argument map returns a NimResult holding a list of strings, or null.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult
import kotlin.jvm.internal.FunctionReference

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class FLTSuperTeamServiceSearchTeamIdByName(
    receiver: Any
) : FunctionReference(2, receiver, FLTSuperTeamService::class.java, "searchTeamIdByName",
    "searchTeamIdByName(Ljava/util/Map;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
), suspend (Map<String, Any?>) -> NimResult<List<String>?> {
  /**
   * Results come back as plain strings rather than SuperTeam objects, and the nullable list type
   * is taken from the service method.
   */
  override suspend operator fun invoke(args: Map<String, Any?>): NimResult<List<String>?> {
    return (receiver as FLTSuperTeamService).searchTeamIdByName(args)
  }
}
