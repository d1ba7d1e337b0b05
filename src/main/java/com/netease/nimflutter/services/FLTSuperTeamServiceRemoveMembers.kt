/*
 * Turns removeMembers of a bound FLTSuperTeamService into a suspend function value that forwards
 * the argument map and returns an untyped NimResult.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult
import kotlin.jvm.internal.FunctionReference

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class FLTSuperTeamServiceRemoveMembers(
    receiver: Any
) : FunctionReference(2, receiver, FLTSuperTeamService::class.java, "removeMembers",
    "removeMembers(Ljava/util/Map;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
), suspend (Map<String, Any?>) -> NimResult<*> {
  /**
   * The constructor's arity of 2 reflects the map argument plus the Continuation that a suspend
   * call adds on the JVM.
   */
  override suspend operator fun invoke(args: Map<String, Any?>): NimResult<*> {
    return (receiver as FLTSuperTeamService).removeMembers(args)
  }
}
