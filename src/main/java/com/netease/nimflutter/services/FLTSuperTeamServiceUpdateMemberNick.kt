/*
 * Wraps updateMemberNick of one FLTSuperTeamService as a suspend function value that takes the
 * argument map and returns an untyped NimResult.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult
import kotlin.jvm.internal.FunctionReference

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class FLTSuperTeamServiceUpdateMemberNick(
    receiver: Any
) : FunctionReference(2, receiver, FLTSuperTeamService::class.java, "updateMemberNick",
    "updateMemberNick(Ljava/util/Map;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
), suspend (Map<String, Any?>) -> NimResult<*> {
  /**
   * The keys the service reads from the map are passed on untouched, since this wrapper does not
   * inspect them.
   */
  override suspend operator fun invoke(args: Map<String, Any?>): NimResult<*> {
    return (receiver as FLTSuperTeamService).updateMemberNick(args)
  }
}
