/*
 * Manages one room's whiteboard. Whether someone is sharing is kept in the room property
 * "wbSharingUuid": start and stop set or delete it through the room repository, and the current
 * sharer is read back from roomData. Canvas calls (setup, draw, color, camera lock, reset) all go
 * to one WhiteboardManager. Setup works only while someone is sharing and builds its config from
 * the local member's whiteboard auth, the signed-in account and the optional server config. Every
 * public call logs and reports an ApiEvent; synchronous calls return 0 or -1, and network calls
 * answer through ApiEventCallback.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.text.TextUtils
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.common.utils.toLongOrNull
import com.netease.yunxin.kit.corekit.report.ApiEvent
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomWhiteboardController
import com.netease.yunxin.kit.roomkit.api.model.NEWhiteboardServerConfig
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.api.view.NEWhiteboardView
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.WhiteBoardAuth
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.InRoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.whiteboard.WhiteboardManager
import com.netease.yunxin.kit.roomkit.impl.whiteboard.config.NEWbPrivateConf
import com.netease.yunxin.kit.roomkit.impl.whiteboard.config.WhiteboardConfig
import com.netease.yunxin.kit.roomkit.impl.whiteboard.model.NEWbAuth

/**
 * whiteboardKey is used only when the local member has no wbKey of its own; a null serverConfig
 * means no private server addresses are passed on.
 */
internal class NERoomWhiteboardControllerImpl(
  private val whiteboardKey: String,
  private val serverConfig: NEWhiteboardServerConfig?,
  private val roomData: RoomData,
  private val roomListenerRegistry: ListenerRegistry<NERoomListener>,
  private val retrofitRoomService: RoomRepository,
  private val roomApiReporter: InRoomReporter,
) : CoroutineRunner(), NERoomWhiteboardController, IDestroyable {
  companion object {
    const val TAG = "NERoomWhiteboardControllerImpl"
  }

  /**
   * A single manager per controller; setup, draw, color, camera lock, reset and destroy all act on
   * it.
   */
  private val whiteboardManager = WhiteboardManager()
  /**
   * Used with !! in the share calls, so a null room uuid makes those calls throw inside the
   * launched block.
   */
  private val roomId = roomData.roomUuid

  /**
   * channelName maps null to "", so both a missing and an empty channel name count as unsupported.
   */
  override fun isSupported(): Boolean = !TextUtils.isEmpty(channelName)

  override val whiteboardSharingUserUuid: String?
    get() {
      return roomData.whiteboardSharingUuid
    }

  override fun startWhiteboardShare(callback: NECallback<Unit>) {
    RoomLog.api(TAG, "startWhiteboardShare")
    val report = ApiEvent("startWhiteboardShare")

    if (!isSupported()) {
      RoomLog.e(TAG, "Failed to start whiteboard share, Not support")
      report.setResult(-1, "whiteboard is not supported")
      roomApiReporter.reportEvent(report)
      callback.onResult(-1, "Failed to start whiteboard share, Not support", Unit)
      return
    }

    // The NEResult returned by the block goes to ApiEventCallback, which wraps both the report and
    // the caller's callback.
    launch(ApiEventCallback(roomApiReporter, report, callback)) {
      val userUuid = roomData.localMember.userUuid
      // The property value is a map whose "value" key holds the local user's uuid; the same uuid
      // is also passed as the last argument.
      val newValue = mapOf("value" to userUuid)
      val result = retrofitRoomService.updateRoomProperty(roomId!!, "wbSharingUuid", newValue, userUuid)
      RoomLog.i(TAG, "startWhiteboardShare: result=${result.toShortString()}")
      result
    }
  }

  override fun stopMemberWhiteboardShare(userUuid: String, callback: NECallback<Unit>) {
    RoomLog.api(TAG, "stopMemberWhiteboardShare: user=$userUuid")
    val report = ApiEvent("stopMemberWhiteboardShare")
    report.addParam("userUuid", userUuid)
    stopWhiteboardShareInner(userUuid, ApiEventCallback(roomApiReporter, report, callback))
  }

  override fun stopWhiteboardShare(callback: NECallback<Unit>) {
    RoomLog.api(TAG, "stopWhiteboardShare")
    val report = ApiEvent("stopWhiteboardShare")
    val userUuid = roomData.localMember.userUuid
    stopWhiteboardShareInner(userUuid, ApiEventCallback(roomApiReporter, report, callback))
  }

  /**
   * Deletes the property only when the given user is the current sharer. For example, if the
   * sharer is "a", stopping "b" yields a -1 result and makes no network call.
   */
  private fun stopWhiteboardShareInner(userUuid: String, callback: NECallback<Unit>) {
    launch(callback) {
      // Read inside the coroutine, so the comparison uses roomData as it stands when the block
      // runs, not when the call was made.
      val sharingUserUuid = whiteboardSharingUserUuid
      RoomLog.i(TAG, "stopMemberWhiteboardShare: user=$userUuid, sharing=$sharingUserUuid")

      if (sharingUserUuid != userUuid) {
        NEResult(-1, msg = "User($userUuid) is not sharing whiteboard")
      } else {
        val result = retrofitRoomService.deleteRoomProperty(roomId!!, "wbSharingUuid")
        RoomLog.i(TAG, "stopMemberWhiteboardShare: user=$userUuid, result=${result.toShortString()}")
        result
      }
    }
  }

  private val channelName: String
    get() = roomData.whiteboardChannelName ?: ""

  private val wbAuth: WhiteBoardAuth?
    get() = roomData.localMember.wbAuth

  /**
   * Sharing requires support plus a non-empty sharer uuid; nothing here checks whether the sharer
   * is local.
   */
  private fun isWhiteboardSharing(): Boolean {
    return isSupported() && !TextUtils.isEmpty(whiteboardSharingUserUuid)
  }

  /**
   * Finishes whatever view the manager currently holds.
   */
  override fun destroy() {
    whiteboardManager.finish(whiteboardManager.whiteboardView)
  }

  override fun setupWhiteboardCanvas(view: NEWhiteboardView): Int {
    RoomLog.api(TAG, "setupWhiteboardCanvas,view:$view")
    val report = ApiEvent("setupWhiteboardCanvas")
    if (!isWhiteboardSharing()) {
      RoomLog.e(TAG, "Failed to set up whiteboard,whiteboard is not sharing")
      report.setResult(-1, "Failed to set up whiteboard,whiteboard is not sharing")
      roomApiReporter.reportEvent(report)
      return -1
    }
    val wbKey = this.wbAuth?.wbKey ?: whiteboardKey
    // rtcUid must parse as a Long. If it does not, or if there is no account info, the method
    // returns -1 without reporting an event.
    val uId = roomData.localMember.rtcUid.toLongOrNull() ?: return -1
    val accountInfo = (NERoomKit.getInstance().getService(NEAuthService::class.java) as AuthServiceImpl).accountInfo ?: return -1
    val userUuid = accountInfo.userUuid
    val userToken = accountInfo.userToken
    val wbAuth = this.wbAuth
    // checksum and curTime pass through toString(), so a missing auth gives the text "null" for
    // both, while nonce stays nullable.
    val auth = NEWbAuth(wbAuth?.checksum.toString(), wbAuth?.curTime.toString(), wbAuth?.nonce)
    var privateConf: NEWbPrivateConf? = null
    // Copies each server address into a private config only when serverConfig is present;
    // otherwise privateConf stays null.
    serverConfig?.also {
      privateConf = NEWbPrivateConf()
      privateConf!!.roomServerAddr = serverConfig.roomServer
      privateConf!!.sdkLogNosAddr = serverConfig.sdkLogNosServer
      privateConf!!.dataReportAddr = serverConfig.dataReportServer
      privateConf!!.directNosAddr = serverConfig.directNosServer
      privateConf!!.mediaUploadAddr = serverConfig.mediaUploadServer
      privateConf!!.docTransAddr = serverConfig.docTransServer
      privateConf!!.fontDownloadUrl = serverConfig.fontDownloadServer
    }
    // wbKey, userUuid and userToken are asserted non-null here, so a null value throws instead of
    // returning -1.
    val whiteboardConfig = WhiteboardConfig(
      wbKey!!,
      uId,
      auth,
      userUuid!!,
      userToken!!,
      channelName,
      serverConfig?.webServer,
      privateConf)

    // The room listener registry is handed to the manager together with the view and config.
    whiteboardManager.init(view, whiteboardConfig, roomListenerRegistry)
    report.setResult(0)
    roomApiReporter.reportEvent(report)
    return 0
  }

  /**
   * Like the color and camera calls, this checks only support, not whether anyone is sharing.
   */
  override fun setEnableDraw(enable: Boolean): Int {
    RoomLog.api(TAG, "setEnableDraw,enable:$enable")
    val report = ApiEvent("setEnableDraw")
    report.addParam("enable", enable)
    if (!isSupported()) {
      report.setResult(-1, "whiteboard is not supported")
      roomApiReporter.reportEvent(report)
      return -1
    }
    whiteboardManager.setEnableDraw(enable)
    report.setResult(0)
    roomApiReporter.reportEvent(report)
    return 0
  }

  override fun setCanvasBackgroundColor(color: String): Int {
    RoomLog.api(TAG, "setCanvasBackgroundColor: color=$color")
    val report = ApiEvent("setCanvasBackgroundColor")
    report.addParam("color", color)
    if (!isSupported()) {
      report.setResult(-1, "whiteboard is not supported")
      roomApiReporter.reportEvent(report)
      return -1
    }
    whiteboardManager.setCanvasBackgroundColor(color)
    report.setResult(0)
    roomApiReporter.reportEvent(report)
    return 0
  }

  /**
   * The view may be null; it is passed to finish as given.
   */
  override fun resetWhiteboardCanvas(view: NEWhiteboardView?): Int {
    RoomLog.api(TAG, "resetWhiteboardCanvas,view:$view")
    val report = ApiEvent("resetWhiteboardCanvas")
    if (!isSupported()) {
      RoomLog.e(TAG, "Failed to reset whiteboard. Not support")
      report.setResult(-1, "whiteboard is not supported")
      roomApiReporter.reportEvent(report)
      return -1
    }
    whiteboardManager.finish(view)
    report.setResult(0)
    roomApiReporter.reportEvent(report)
    return 0
  }

  override fun lockCameraWithContent(width: Int, height: Int): Int {
    RoomLog.api(TAG, "lockCameraWithContent: ${width}x$height")
    val report = ApiEvent("lockCameraWithContent")
    report.addParam("width", width)
    report.addParam("height", height)
    if (!isSupported()) {
      report.setResult(-1, "whiteboard is not supported")
      roomApiReporter.reportEvent(report)
      return -1
    }
    whiteboardManager.lockCameraWithContent(width, height)
    report.setResult(0)
    roomApiReporter.reportEvent(report)
    return 0
  }
}
