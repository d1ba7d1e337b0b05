/*
 * Binds queryTeamMember of an FLTSuperTeamService to a suspend function value that returns a
 * NimResult holding one SuperTeamMember or null.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult
import com.netease.nimlib.sdk.superteam.SuperTeamMember
import kotlin.jvm.internal.FunctionReference

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class FLTSuperTeamServiceQueryTeamMember(
    receiver: Any
) : FunctionReference(2, receiver, FLTSuperTeamService::class.java, "queryTeamMember",
    "queryTeamMember(Ljava/util/Map;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
), suspend (Map<String, Any>) -> NimResult<SuperTeamMember?> {
  /**
   * A null member in the result is passed through as is; the map values are non-null by type
   * because the parameter is Map<String, Any>.
   */
  override suspend operator fun invoke(args: Map<String, Any>): NimResult<SuperTeamMember?> {
    return (receiver as FLTSuperTeamService).queryTeamMember(args)
  }
}
