package com.netease.nimflutter

import com.netease.nimflutter.services.FLTSuperTeamService
import com.netease.nimflutter.services.FLTSuperTeamServiceAddManagers
import com.netease.nimflutter.services.FLTSuperTeamServiceDeclineInvite
import com.netease.nimflutter.services.FLTSuperTeamServiceMuteAllTeamMember
import com.netease.nimflutter.services.FLTSuperTeamServiceMuteTeam
import com.netease.nimflutter.services.FLTSuperTeamServiceMuteTeamMember
import com.netease.nimflutter.services.FLTSuperTeamServiceQueryMemberList
import com.netease.nimflutter.services.FLTSuperTeamServiceQueryMemberListByPage
import com.netease.nimflutter.services.FLTSuperTeamServiceQueryMutedTeamMembers
import com.netease.nimflutter.services.FLTSuperTeamServiceQueryTeamList
import com.netease.nimflutter.services.FLTSuperTeamServiceQueryTeamListById
import com.netease.nimflutter.services.FLTSuperTeamServiceQueryTeamMember
import com.netease.nimflutter.services.FLTSuperTeamServiceQuitTeam
import com.netease.nimflutter.services.FLTSuperTeamServiceRemoveManagers
import com.netease.nimflutter.services.FLTSuperTeamServiceRemoveMembers
import com.netease.nimflutter.services.FLTSuperTeamServiceSearchTeamIdByName
import com.netease.nimflutter.services.FLTSuperTeamServiceSearchTeamsByKeyword
import com.netease.nimflutter.services.FLTSuperTeamServiceTransferTeam
import com.netease.nimflutter.services.FLTSuperTeamServiceUpdateMemberNick
import com.netease.nimflutter.services.FLTSuperTeamServiceUpdateMyMemberExtension
import com.netease.nimflutter.services.FLTSuperTeamServiceUpdateMyTeamNick
import com.netease.nimflutter.services.FLTSuperTeamServiceUpdateTeamFields
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The IM plugin. Dart's super-team calls come on [SUPER_TEAM_CHANNEL]: the method name picks the
 * FLTSuperTeamService handler, the arguments map goes to it, and its NimResult goes back as a map.
 */
class NimFlutterPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private val service = FLTSuperTeamService()
    private val handlers: Map<String, suspend (Map<String, Any>) -> NimResult<*>> = mapOf(
        "queryTeamList" to FLTSuperTeamServiceQueryTeamList(service),
        "queryTeamListById" to FLTSuperTeamServiceQueryTeamListById(service),
        "searchTeamIdByName" to FLTSuperTeamServiceSearchTeamIdByName(service),
        "searchTeamsByKeyword" to FLTSuperTeamServiceSearchTeamsByKeyword(service),
        "queryMemberList" to FLTSuperTeamServiceQueryMemberList(service),
        "queryMemberListByPage" to FLTSuperTeamServiceQueryMemberListByPage(service),
        "queryTeamMember" to FLTSuperTeamServiceQueryTeamMember(service),
        "queryMutedTeamMembers" to FLTSuperTeamServiceQueryMutedTeamMembers(service),
        "addManagers" to FLTSuperTeamServiceAddManagers(service),
        "removeManagers" to FLTSuperTeamServiceRemoveManagers(service),
        "transferTeam" to FLTSuperTeamServiceTransferTeam(service),
        "removeMembers" to FLTSuperTeamServiceRemoveMembers(service),
        "quitTeam" to FLTSuperTeamServiceQuitTeam(service),
        "declineInvite" to FLTSuperTeamServiceDeclineInvite(service),
        "muteTeamMember" to FLTSuperTeamServiceMuteTeamMember(service),
        "muteAllTeamMember" to FLTSuperTeamServiceMuteAllTeamMember(service),
        "muteTeam" to FLTSuperTeamServiceMuteTeam(service),
        "updateTeamFields" to FLTSuperTeamServiceUpdateTeamFields(service),
        "updateMemberNick" to FLTSuperTeamServiceUpdateMemberNick(service),
        "updateMyTeamNick" to FLTSuperTeamServiceUpdateMyTeamNick(service),
        "updateMyMemberExtension" to FLTSuperTeamServiceUpdateMyMemberExtension(service),
    )
    private val scope = MainScope()
    private var channel: MethodChannel? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, SUPER_TEAM_CHANNEL).also { it.setMethodCallHandler(this) }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
        scope.cancel()
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val handler = handlers[call.method] ?: return result.notImplemented()
        @Suppress("UNCHECKED_CAST")
        val arguments = call.arguments as? Map<String, Any> ?: emptyMap()
        scope.launch { result.success(handler(arguments).toMap()) }
    }

    companion object {
        const val SUPER_TEAM_CHANNEL = "com.netease.nimflutter/superTeamService"
    }
}
