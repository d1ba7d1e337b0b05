/*
 * Small helpers: one tags an interval event with the room uuid, archive id, RTC channel id and
 * member RTC uid from a join result; the other two gate a controller action on isSupported(),
 * failing either by exception or through the callback.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.corekit.report.IntervalEvent
import com.netease.yunxin.kit.roomkit.api.NEBaseController
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.NEResultException

internal fun IntervalEvent.addCommonParams(joinInfo: JoinRoomResult) {
    addParam("roomUuid", joinInfo.room.roomUuid)
    addParam("roomArchiveId", joinInfo.room.roomArchiveId)
    addParam("channelId", joinInfo.room.rtcCid)
    addParam("rtcUid", joinInfo.member.rtcUid)
}

/**
 * Returns true or throws with code -1; it never yields false.
 */
internal fun NEBaseController.ensureSupportedOrThrow(): Boolean {
    if (!isSupported()) {
        throw NEResultException(-1, "Feature Unsupported")
    }
    return true
}

internal fun <T> NEBaseController.ensureSupportedThenRun(callback: NECallback<T>?, action: () -> Unit) {
    if (isSupported()) {
        action.invoke()
    } else {
        // With a null callback, an unsupported call is dropped without any signal.
        callback?.onResult(-1, "Feature unsupported")
    }
}
