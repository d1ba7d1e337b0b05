/*
 * Describes a change to a member's SIP invite state: each side pairs whether the member is SIP
 * inviting with the invite sub-state, and operator holds who made the change when known.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class MemberSIPInviteStateChange(
    override val source: RoomMemberImpl,
    override val oldValue: Pair<Boolean, NERoomMemberInviteState>,
    override val newValue: Pair<Boolean, NERoomMemberInviteState>,
    val operator: String?
) : MemberPropertyChangeEvent(null) {
    override fun toString(): String {
        return "${MemberSIPInviteStateChange::class.java.simpleName}(" +
                "${source.userUuid}, ${source.name}, " +
                "isInSIPInviting:${oldValue.first} -> ${newValue.first}, " +
                "subState:${oldValue.second.name} -> ${newValue.second.name}, " +
                "operateBy: $operator)"
    }
}
