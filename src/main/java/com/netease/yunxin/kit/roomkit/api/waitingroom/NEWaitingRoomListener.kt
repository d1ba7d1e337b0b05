package com.netease.yunxin.kit.roomkit.api.waitingroom

import com.netease.yunxin.kit.roomkit.api.NERoomMember

/**
 * 等候室相关回调接口
 */
open class NEWaitingRoomListener {

  /**
   * 等候室信息变化
   */
  open fun onWaitingRoomInfoUpdated(info: NEWaitingRoomInfo) {}

  /**
   * 成员加入等候室，或会议中有成员加入了等候室
   * @param member 被变更的等候室成员或会议成员
   * @param total 排队人数
   */
  open fun onMemberJoin(member: NEWaitingRoomMember, total: Int) {}

  /**
   * 成员离开等候室，或会议中有成员离开了等候室
   * @param member 被变更的成员 uuid
   * @param total 排队人数
   */
  open fun onMemberLeave(member: String, total: Int) {}

  /**
   * 等候室成员昵称改变
   * @param member  被变更成员 uuid
   * @param name  新昵称
   */
  open fun onMemberNameChanged(member: String, name: String, operator: NERoomMember?) {}

  /**
   * 等候室成员从等候室中准入，即将加入房间
   * @param member 准入的成员 uuid
   */
  open fun onMemberAdmitted(member: String) {}

  /**
   *  全部等候中的成员被踢出等候室
   */
  open fun onAllMembersKicked() {}

  /**
   * 我的等候室状态变化
   * @param old 旧状态
   * @param new 新状态
   */
  open fun onMyWaitingRoomStatusChanged(old: Int, new: Int) {}

  /**
   * 等候室管理员列表更新
   * @param updatedManagers 等候室管理员
   */
  open fun onManagersUpdated(updatedManagers: List<NEWaitingRoomManager>) {}
}
