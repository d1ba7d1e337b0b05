/*
 * Wraps queryTeamList of one FLTSuperTeamService as a suspend function value that returns a
 * NimResult holding a list of SuperTeam for the given argument map.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult
import com.netease.nimlib.sdk.superteam.SuperTeam
import kotlin.jvm.internal.FunctionReference

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class FLTSuperTeamServiceQueryTeamList(
    receiver: Any
) : FunctionReference(2, receiver, FLTSuperTeamService::class.java, "queryTeamList",
    "queryTeamList(Ljava/util/Map;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
), suspend (Map<String, Any>) -> NimResult<List<SuperTeam>> {
    /**
     * Takes Map<String, Any>, so values are non-null by type; the receiver cast throws
     * ClassCastException if the reference was built around another object.
     */
    override suspend operator fun invoke(args: Map<String, Any>): NimResult<List<SuperTeam>> {
        return (receiver as FLTSuperTeamService).queryTeamList(args)
    }
}
