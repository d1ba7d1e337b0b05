/*
 * Binds queryMemberListByPage of an FLTSuperTeamService to a suspend function value that forwards
 * the argument map and returns a NimResult holding a list of SuperTeamMember.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult
import com.netease.nimlib.sdk.superteam.SuperTeamMember
import kotlin.jvm.internal.FunctionReference

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class FLTSuperTeamServiceQueryMemberListByPage(
    receiver: Any
) : FunctionReference(2, receiver, FLTSuperTeamService::class.java, "queryMemberListByPage",
    "queryMemberListByPage(Ljava/util/Map;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
), suspend (Map<String, Any>) -> NimResult<List<SuperTeamMember>> {
  /**
   * Unlike addManagers or queryMemberList, the parameter here is Map<String, Any>, so its values
   * are non-null by type.
   */
  override suspend operator fun invoke(args: Map<String, Any>): NimResult<List<SuperTeamMember>> {
    return (receiver as FLTSuperTeamService).queryMemberListByPage(args)
  }
}
