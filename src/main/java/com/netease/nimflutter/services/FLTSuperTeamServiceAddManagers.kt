/*
 * Binds FLTSuperTeamService.addManagers to one service instance as a suspend function value, so a
 * caller can pass the argument map and await the resulting list of SuperTeamMember.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult
import com.netease.nimlib.sdk.superteam.SuperTeamMember
import kotlin.jvm.internal.FunctionReference

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class FLTSuperTeamServiceAddManagers(
    receiver: Any
) : FunctionReference(2, receiver, FLTSuperTeamService::class.java, "addManagers",
    "addManagers(Ljava/util/Map;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
), suspend (Map<String, Any?>) -> NimResult<List<SuperTeamMember>> {
    override suspend operator fun invoke(args: Map<String, Any?>): NimResult<List<SuperTeamMember>> {
        // The arity of 2 in the constructor counts the map and the Continuation from the JVM
        // descriptor; the cast throws ClassCastException if the receiver is another type.
        return (receiver as FLTSuperTeamService).addManagers(args)
    }
}
