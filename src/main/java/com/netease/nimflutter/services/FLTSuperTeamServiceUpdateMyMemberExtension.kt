/*
 * Adapts updateMyMemberExtension of a bound FLTSuperTeamService into a suspend function value, so
 * it can be held and invoked through the function type with just the argument map.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult
import kotlin.jvm.internal.FunctionReference

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class FLTSuperTeamServiceUpdateMyMemberExtension(
    receiver: Any
) : FunctionReference(2, receiver, FLTSuperTeamService::class.java, "updateMyMemberExtension",
    "updateMyMemberExtension(Ljava/util/Map;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
), suspend (Map<String, Any?>) -> NimResult<*> {
  /**
   * The name and JVM descriptor given to FunctionReference above must stay in step with the
   * service method this call delegates to.
   */
  override suspend operator fun invoke(args: Map<String, Any?>): NimResult<*> {
    return (receiver as FLTSuperTeamService).updateMyMemberExtension(args)
  }
}
