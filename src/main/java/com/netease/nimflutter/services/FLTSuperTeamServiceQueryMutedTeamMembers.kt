/*
 * Presents queryMutedTeamMembers of a bound FLTSuperTeamService as a suspend function value;
 * calling it with the argument map returns a NimResult whose member list may be null.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult
import com.netease.nimlib.sdk.superteam.SuperTeamMember
import kotlin.jvm.internal.FunctionReference

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class FLTSuperTeamServiceQueryMutedTeamMembers(
    receiver: Any
) : FunctionReference(2, receiver, FLTSuperTeamService::class.java, "queryMutedTeamMembers",
    "queryMutedTeamMembers(Ljava/util/Map;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
), suspend (Map<String, Any?>) -> NimResult<List<SuperTeamMember>?> {
    /**
     * The nullable list type is carried over from the service method, so callers must handle a
     * null payload as well as an empty list.
     */
    override suspend operator fun invoke(args: Map<String, Any?>): NimResult<List<SuperTeamMember>?> {
        return (receiver as FLTSuperTeamService).queryMutedTeamMembers(args)
    }
}
