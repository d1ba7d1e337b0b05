/*
 * Run for each room listener to turn a cloud-record change into RECORDING_START or RECORDING_STOP;
 * the operator uid is read from roomData.cloudRecordStateOperator and mapped to a member through
 * uid2members.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.text.TextUtils
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.model.NERoomCloudRecordState
import com.netease.yunxin.kit.roomkit.impl.model.RoomCloudRecordChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent

/** 房间云录制状态变更通知 */
internal class RoomCloudRecordStateNotifier(
  private val roomContext: RoomContextImpl,
  private val evt: RoomCloudRecordChange
) : Function1<NERoomListener, Unit> {
  override fun invoke(listener: NERoomListener) {
    // Read when the listener is run, not when the event was built, so if the operator changed in
    // between, the later uid is the one reported.
    val operator = roomContext.roomData.cloudRecordStateOperator
    // A null or empty new value means recording stopped; any other string means started. The
    // operator comes from room data, not the event, and a uid without an entry gives a null
    // member.
    if (TextUtils.isEmpty(evt.newValue)) {
      listener.onRoomCloudRecordStateChanged(
        NERoomCloudRecordState.RECORDING_STOP, roomContext.roomData.uid2members[operator]
      )
    } else {
      listener.onRoomCloudRecordStateChanged(
        NERoomCloudRecordState.RECORDING_START, roomContext.roomData.uid2members[operator]
      )
    }
  }
}
