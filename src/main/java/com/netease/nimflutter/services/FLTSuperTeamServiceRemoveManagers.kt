/*
 * Adapts removeManagers of one FLTSuperTeamService into a suspend function value; a call passes
 * the argument map and returns a NimResult whose member list may be null.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult
import com.netease.nimlib.sdk.superteam.SuperTeamMember
import kotlin.jvm.internal.FunctionReference

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class FLTSuperTeamServiceRemoveManagers(
    receiver: Any
) : FunctionReference(2, receiver, FLTSuperTeamService::class.java, "removeManagers",
    "removeManagers(Ljava/util/Map;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
), suspend (Map<String, Any?>) -> NimResult<List<SuperTeamMember>?> {
  /**
   * Unlike addManagers, the list in the result type is nullable, which mirrors the service
   * method's declared return type.
   */
  override suspend operator fun invoke(args: Map<String, Any?>): NimResult<List<SuperTeamMember>?> {
    return (receiver as FLTSuperTeamService).removeManagers(args)
  }
}
