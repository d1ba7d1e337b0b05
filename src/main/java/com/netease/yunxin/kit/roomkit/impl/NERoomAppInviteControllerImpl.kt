/*
 * Sends in-room call requests (call one or several users, cancel a call, remove a call) to an
 * invite repository, scoped to the current room's uuid. Each operation logs, creates an ApiEvent,
 * and wraps the caller's callback with the reporter in an ApiEventCallback. It then either
 * launches the repository call through CoroutineRunner with that wrapper, or, when the feature
 * flag is off, answers it at once with code -1.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.corekit.report.ApiEvent
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomAppInviteController
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.repository.InviteRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.InRoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

/**
 * The isSupported flag is fixed at construction and gates every call operation below.
 */
internal class NERoomAppInviteControllerImpl(
  private val roomData: RoomData,
  private val repository: InviteRepository,
  private val isSupported: Boolean,
  private val roomApiReporter: InRoomReporter,
) : NERoomAppInviteController, IDestroyable, CoroutineRunner() {

  companion object {
    const val TAG = "NERoomAppInviteControllerImpl"
  }

  /**
   * Read from roomData on each access, so every request uses the room's uuid at the moment it is
   * made.
   */
  val roomUuid: String
    get() = roomData.roomUuid

  override fun isSupported(): Boolean = isSupported

  override fun callByUserUuid(userUuid: String, callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "appCallByUserUuid. userUuid: $userUuid.")
    val reportEvent = ApiEvent("callByUserUuid")
    val emptyCallback = ApiEventCallback(roomApiReporter, reportEvent, callback)
    if (isSupported()) {
      // The wrapper, not the raw callback, is handed to launch, so the outcome passes through the
      // ApiEventCallback.
      launch(emptyCallback) { repository.appCallByUserUuid(roomUuid, userUuid) }
    } else {
      // The repository is not touched on this path; the wrapped callback gets -1 with a fixed
      // message.
      emptyCallback.onResult(-1, "Feature unsupported")
    }
  }

  override fun callByUserUuids(userUuids: List<String>, callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "appCallByUserUuids. userUuids: $userUuids.")
    val reportEvent = ApiEvent("callByUserUuids")
    val emptyCallback = ApiEventCallback(roomApiReporter, reportEvent, callback)
    if (isSupported()) {
      // Only this operation attaches params to its event, and only when the feature is supported.
      reportEvent.setParams(mapOf("userUuids" to userUuids))
      launch(emptyCallback) { repository.appCallByUserUuids(roomUuid, userUuids) }
    } else {
      emptyCallback.onResult(-1, "Feature unsupported")
    }
  }

  override fun cancelCall(userUuid: String, callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "appCancelCall. userUuid: $userUuid.")
    val reportEvent = ApiEvent("cancelCall")
    val emptyCallback = ApiEventCallback(roomApiReporter, reportEvent, callback)
    if (isSupported()) {
      launch(emptyCallback) { repository.appCancelCall(roomUuid, userUuid) }
    } else {
      emptyCallback.onResult(-1, "Feature unsupported")
    }
  }

  override fun removeCall(userUuid: String, callback: NECallback<Unit>?) {
    RoomLog.i(TAG, "appRemoveCall. userUuid: $userUuid.")
    val reportEvent = ApiEvent("removeCall")
    val emptyCallback = ApiEventCallback(roomApiReporter, reportEvent, callback)
    if (isSupported()) {
      launch(emptyCallback) { repository.appRemoveCall(roomUuid, userUuid) }
    } else {
      emptyCallback.onResult(-1, "Feature unsupported")
    }
  }

  override fun destroy() {
    // Only logs.
    RoomLog.api(TAG, "destroy")
  }
}
