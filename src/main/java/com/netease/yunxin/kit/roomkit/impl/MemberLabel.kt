/*
 * Renders a member as (userUuid, name), for example (u1, n1), and its function type fits a
 * joinToString transform.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

internal object MemberLabel : (RoomMemberImpl) -> CharSequence {
  override fun invoke(it: RoomMemberImpl): CharSequence {
    return "(" + it.userUuid + ", " + it.name + ")"
  }
}
