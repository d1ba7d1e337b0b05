/*
 * Wraps queryMemberList on one FLTSuperTeamService as a suspend function value; a call passes the
 * argument map through and yields a NimResult holding a list of SuperTeamMember.
 */
package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult
import com.netease.nimlib.sdk.superteam.SuperTeamMember
import kotlin.jvm.internal.FunctionReference

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class FLTSuperTeamServiceQueryMemberList(
    receiver: Any
) : FunctionReference(2, receiver, FLTSuperTeamService::class.java, "queryMemberList",
    "queryMemberList(Ljava/util/Map;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
), suspend (Map<String, Any?>) -> NimResult<List<SuperTeamMember>> {
    /**
     * The map may carry null values, matching Map<String, Any?>; the name and descriptor given to
     * FunctionReference describe queryMemberList and are what this reference reports about itself.
     */
    override suspend operator fun invoke(args: Map<String, Any?>): NimResult<List<SuperTeamMember>> {
        return (receiver as FLTSuperTeamService).queryMemberList(args)
    }
}
