/*
 * Join request data; userName, ext, agentMode and isInvite stay writable after construction.
 */
package com.netease.yunxin.kit.roomkit.api.service

/**
 * Parameters of [NERoomService.joinRoom]. A copy keeps every field, [ext], [agentMode] and
 * [isInvite] too.
 */
data class NEJoinRoomParams(
    val roomUuid: String,
    var userName: String,
    val avatar: String?,
    val role: String,
    val password: String?,
    val injectedAuthorization: NEInjectedAuthorization?,
    val initialProperties: Map<String, String>,
    /**
     * The member's ext, kept in step with the member's ext changes after the join.
     */
    var ext: String? = null,
    /**
     * Join on behalf of [injectedAuthorization]'s user.
     */
    @set:JvmName("updateAgentMode")
    var agentMode: Boolean = false,
    /**
     * Join through an invitation.
     */
    @set:JvmName("updateInvite")
    var isInvite: Boolean = false
) {

    /**
     * The property's own setter is renamed to updateAgentMode so it does not clash on the JVM with
     * this method's signature; both write the same field.
     */
    fun setAgentMode(agentMode: Boolean) {
        this.agentMode = agentMode
    }

    /**
     * Same pattern as setAgentMode: isInvite's generated setter is named updateInvite, which
     * leaves setInvite free for this method.
     */
    fun setInvite(invite: Boolean) {
        isInvite = invite
    }
}
