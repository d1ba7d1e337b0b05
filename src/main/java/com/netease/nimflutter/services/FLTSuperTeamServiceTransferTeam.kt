/*
 * Exposes transferTeam of a bound FLTSuperTeamService as a suspend function value whose result is
 * a NimResult carrying a list of SuperTeamMember.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult
import com.netease.nimlib.sdk.superteam.SuperTeamMember
import kotlin.jvm.internal.FunctionReference

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class FLTSuperTeamServiceTransferTeam(
    receiver: Any
) : FunctionReference(2, receiver, FLTSuperTeamService::class.java, "transferTeam",
    "transferTeam(Ljava/util/Map;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
), suspend (Map<String, Any?>) -> NimResult<List<SuperTeamMember>> {
    /**
     * Delegates straight to the service after casting the receiver stored by FunctionReference;
     * this wrapper does no argument checks.
     */
    override suspend operator fun invoke(args: Map<String, Any?>): NimResult<List<SuperTeamMember>> {
        return (receiver as FLTSuperTeamService).transferTeam(args)
    }
}
