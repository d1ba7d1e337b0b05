/*
 * Wraps updateTeamFields of one FLTSuperTeamService as a suspend function value that takes the
 * argument map.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult
import kotlin.jvm.internal.FunctionReference

/**
 * The suppression covers the clash between the type arguments that FunctionReference and the
 * suspend function type each bring in.
 */
@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class FLTSuperTeamServiceUpdateTeamFields(
    receiver: Any
) : FunctionReference(2, receiver, FLTSuperTeamService::class.java, "updateTeamFields",
    "updateTeamFields(Ljava/util/Map;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
), suspend (Map<String, Any?>) -> NimResult<*> {
  /**
   * The receiver is cast on every call; a receiver of any other type makes this throw
   * ClassCastException.
   */
  override suspend operator fun invoke(args: Map<String, Any?>): NimResult<*> {
    return (receiver as FLTSuperTeamService).updateTeamFields(args)
  }
}
