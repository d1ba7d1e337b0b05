/*
 * Renders a member as its user uuid and name, so u1 and Tom give (u1, Tom).
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

internal object RemovedMemberFormatter : (RoomMemberImpl) -> CharSequence {
    override fun invoke(member: RoomMemberImpl): CharSequence {
        return "(" + member.userUuid + ", " + member.name + ")"
    }
}
