package com.netease.nimflutter.services

import com.netease.nimflutter.NimResult
import com.netease.nimlib.sdk.InvocationFuture
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.superteam.SuperTeam
import com.netease.nimlib.sdk.superteam.SuperTeamMember
import com.netease.nimlib.sdk.superteam.SuperTeamService
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum
import java.io.Serializable
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The IM SDK's SuperTeamService for Dart. Each member reads its arguments map (keys named as the SDK's parameters),
 * calls the SDK and answers a NimResult: code 0 with the data (teams and members as maps), the SDK's failure code,
 * or -1 with the reason when an argument is missing or wrong.
 */
class FLTSuperTeamService {
    private val service: SuperTeamService get() = NIMClient.getService(SuperTeamService::class.java)

    suspend fun queryTeamList(args: Map<String, Any>): NimResult<List<SuperTeam>> = service.queryTeamList().await()

    suspend fun queryTeamListById(args: Map<String, Any?>): NimResult<List<SuperTeam>> =
        answer { service.queryTeamListById(args.arg("teamIdList")).await() }

    suspend fun searchTeamIdByName(args: Map<String, Any?>): NimResult<List<String>?> =
        answer { service.searchTeamIdByName(args.arg("name")).await() }

    suspend fun searchTeamsByKeyword(args: Map<String, Any>): NimResult<List<SuperTeam>> =
        answer { service.searchTeamsByKeyword(args.arg("keyword")).await() }

    suspend fun queryMemberList(args: Map<String, Any?>): NimResult<List<SuperTeamMember>> =
        answer { service.queryMemberList(args.arg("teamId")).await() }

    suspend fun queryMemberListByPage(args: Map<String, Any>): NimResult<List<SuperTeamMember>> =
        answer { service.queryMemberListByPage(args.arg("teamId"), args.arg("offset"), args.arg("limit")).await() }

    suspend fun queryTeamMember(args: Map<String, Any>): NimResult<SuperTeamMember?> =
        answer { service.queryTeamMember(args.arg("teamId"), args.arg("account")).await() }

    suspend fun queryMutedTeamMembers(args: Map<String, Any?>): NimResult<List<SuperTeamMember>?> =
        answer { NimResult(0, service.queryMutedTeamMembers(args.arg("teamId")), convert = ::encode) }

    suspend fun addManagers(args: Map<String, Any?>): NimResult<List<SuperTeamMember>> =
        answer { service.addManagers(args.arg("teamId"), args.arg("accountList")).await() }

    suspend fun removeManagers(args: Map<String, Any?>): NimResult<List<SuperTeamMember>?> =
        answer { service.removeManagers(args.arg("teamId"), args.arg("accountList")).await() }

    suspend fun transferTeam(args: Map<String, Any?>): NimResult<List<SuperTeamMember>> =
        answer { service.transferTeam(args.arg("teamId"), args.arg("account"), args["quit"] == true).await() }

    suspend fun removeMembers(args: Map<String, Any?>): NimResult<*> =
        answer { service.removeMembers(args.arg("teamId"), args.arg("accountList")).await() }

    suspend fun quitTeam(args: Map<String, Any?>): NimResult<*> =
        answer { service.quitTeam(args.arg("teamId")).await() }

    suspend fun declineInvite(args: Map<String, Any?>): NimResult<*> =
        answer { service.declineInvite(args.arg("teamId"), args.arg("inviter"), args["reason"] as? String).await() }

    suspend fun muteTeamMember(args: Map<String, Any?>): NimResult<*> =
        answer { service.muteTeamMember(args.arg("teamId"), args.arg("accountList"), args.arg("mute")).await() }

    suspend fun muteAllTeamMember(args: Map<String, Any?>): NimResult<*> =
        answer { service.muteAllTeamMember(args.arg("teamId"), args.arg("mute")).await() }

    suspend fun muteTeam(args: Map<String, Any?>): NimResult<*> = answer {
        val notifyType = TeamMessageNotifyTypeEnum.valueOf(args.arg("notifyType"))
        service.muteTeam(args.arg("teamId"), notifyType).await()
    }

    /** fields: the team fields to set, keyed by TeamFieldEnum names ("Name", "Announcement", ...). */
    suspend fun updateTeamFields(args: Map<String, Any?>): NimResult<*> = answer {
        val fields = args.arg<Map<String, Serializable>>("fields").mapKeys { TeamFieldEnum.valueOf(it.key) }
        service.updateTeamFields(args.arg("teamId"), fields).await()
    }

    suspend fun updateMemberNick(args: Map<String, Any?>): NimResult<*> =
        answer { service.updateMemberNick(args.arg("teamId"), args.arg("account"), args.arg("nick")).await() }

    suspend fun updateMyTeamNick(args: Map<String, Any?>): NimResult<*> =
        answer { service.updateMyTeamNick(args.arg("teamId"), args.arg("nick")).await() }

    suspend fun updateMyMemberExtension(args: Map<String, Any?>): NimResult<*> =
        answer { service.updateMyMemberExtension(args.arg("teamId"), args.arg("extension")).await() }

    /** The argument under key, or IllegalArgumentException when it is missing or of another type. */
    private inline fun <reified T> Map<String, *>.arg(key: String): T =
        this[key] as? T ?: throw IllegalArgumentException("argument $key missing")

    /** An argument refused here (missing, or no such enum name) answers -1 with the reason. */
    private inline fun <T> answer(call: () -> NimResult<T>): NimResult<T> = try {
        call()
    } catch (e: IllegalArgumentException) {
        NimResult(-1, errorDetails = e.message)
    }

    private suspend fun <T> InvocationFuture<T>.await(): NimResult<T> = suspendCancellableCoroutine { continuation ->
        setCallback(object : RequestCallback<T> {
            override fun onSuccess(param: T) = continuation.resume(NimResult(0, param, convert = ::encode))
            override fun onFailed(code: Int) = continuation.resume(NimResult(code, errorDetails = "failed, code $code"))
            override fun onException(exception: Throwable?) =
                continuation.resume(NimResult(-1, errorDetails = exception?.message))
        })
    }

    /** Teams and members as maps, enums by name: what the channel's message codec carries. */
    private fun encode(value: Any?): Any? = when (value) {
        is List<*> -> value.map(::encode)
        is Enum<*> -> value.name
        is SuperTeam -> mapOf("id" to value.id, "name" to value.name, "icon" to value.icon,
            "introduce" to value.introduce, "announcement" to value.announcement, "extension" to value.extension,
            "creator" to value.creator, "memberCount" to value.memberCount, "isAllMute" to value.isAllMute,
            "messageNotifyType" to encode(value.messageNotifyType))
        is SuperTeamMember -> mapOf("teamId" to value.tid, "account" to value.account, "type" to encode(value.type),
            "teamNick" to value.teamNick, "isMute" to value.isMute, "extension" to value.extension)
        else -> value
    }
}
