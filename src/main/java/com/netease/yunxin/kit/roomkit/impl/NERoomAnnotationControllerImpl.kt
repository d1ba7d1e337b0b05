/*
 * Drives screen annotation for one room through a whiteboard manager. Each synchronous call is
 * logged, reported as an API event, and returns 0 on success or -1 on failure. Annotation is
 * available only when the room data has a non-empty annotation channel name. setupCanvas builds
 * the whiteboard config that the manager is initialised with, from that channel, the local
 * member's auth and RTC uid, the signed-in account and any server addresses. Whether sharing is on
 * is read from the room property "annotationState", and stopping sharing writes that property on a
 * coroutine.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.common.utils.toLongOrNull
import com.netease.yunxin.kit.corekit.report.ApiEvent
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomAnnotationController
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.model.NEWhiteboardServerConfig
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.api.view.NEWhiteboardView
import com.netease.yunxin.kit.roomkit.impl.model.NERoomPropertyHolder
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.InRoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.whiteboard.WhiteboardManager
import com.netease.yunxin.kit.roomkit.impl.whiteboard.config.NEWbPrivateConf
import com.netease.yunxin.kit.roomkit.impl.whiteboard.config.WhiteboardConfig
import com.netease.yunxin.kit.roomkit.impl.whiteboard.model.NEWbAuth

/**
 * @suppress
 */
internal class NERoomAnnotationControllerImpl(
    private val annotationKey: String,
    private val serverConfig: NEWhiteboardServerConfig?,
    private val roomData: RoomData,
    private val roomListenerRegistry: ListenerRegistry<NERoomListener>,
    private val retrofitRoomService: RoomRepository,
    private val roomApiReporter: InRoomReporter
) : CoroutineRunner(), NERoomAnnotationController, IDestroyable {
    companion object {
        const val TAG = "NERoomAnnotationControllerImpl"
    }

    /**
     * Captured once at construction, so stopAnnotationShare always targets this uuid.
     */
    private val roomId: String = roomData.roomUuid

    /**
     * One manager per controller: setupCanvas initialises it, and resetCanvas and destroy finish
     * it.
     */
    private val annotationManager = WhiteboardManager()

    override fun lockCameraWithContent(width: Int, height: Int): Int {
        RoomLog.api(TAG, "lockCameraWithContent: ${width}x$height")
        val apiEvent = ApiEvent("lockAnnotationCameraWithContent")
        apiEvent.addParam("width", width)
        apiEvent.addParam("height", height)
        // This guard is shared with resetCanvas and setEnableDraw. With no annotation channel, the
        // call reports result -1 and never reaches the manager.
        if (!isSupported()) {
            apiEvent.setResult(-1, "Annotation is not supported")
            roomApiReporter.reportEvent(apiEvent)
            return -1
        }
        annotationManager.lockCameraWithContent(width, height)
        apiEvent.setResult(0)
        roomApiReporter.reportEvent(apiEvent)
        return 0
    }

    override fun resetCanvas(view: NEWhiteboardView?): Int {
        RoomLog.api(TAG, "resetCanvas,view:$view")
        val apiEvent = ApiEvent("resetCanvas")
        if (!isSupported()) {
            RoomLog.e(TAG, "Failed to reset annotation. Not support")
            apiEvent.setResult(-1, "annotation is not supported")
            roomApiReporter.reportEvent(apiEvent)
            return -1
        }
        annotationManager.finish(view)
        apiEvent.setResult(0)
        roomApiReporter.reportEvent(apiEvent)
        return 0
    }

    override fun setEnableDraw(enable: Boolean): Int {
        RoomLog.api(TAG, "setAnnotationEnableDraw, enable:$enable")
        val apiEvent = ApiEvent("setAnnotationEnableDraw")
        apiEvent.addParam("enable", enable)
        if (!isSupported()) {
            apiEvent.setResult(-1, "Annotation is not supported")
            roomApiReporter.reportEvent(apiEvent)
            return -1
        }
        annotationManager.setEnableDraw(enable)
        apiEvent.setResult(0)
        roomApiReporter.reportEvent(apiEvent)
        return 0
    }

    override fun setupCanvas(view: NEWhiteboardView): Int {
        RoomLog.api(TAG, "setupAnnotationCanvas,view:$view")
        val apiEvent = ApiEvent("setupAnnotationCanvas")
        // The key from the member's annotation auth wins. annotationKey is used only when that
        // auth or its wbKey is null.
        val wbKey = getAnnotationAuth()?.wbKey ?: annotationKey
        // This call has no isSupported check. A non-numeric rtcUid such as "abc" returns -1 before
        // any event is reported.
        val rtcUid = roomData.localMember.rtcUid.toLongOrNull() ?: return -1
        // Needs an account from the auth service. Without one, the call also returns -1 and
        // reports nothing.
        val accountInfo =
            (NERoomKit.getInstance().getService(NEAuthService::class.java) as AuthServiceImpl)
                .accountInfo
                ?: return -1
        val uid = accountInfo.userUuid
        val token = accountInfo.userToken
        // Kotlin's toString on null yields the text "null". So a missing auth gives a checksum and
        // curTime of "null", while nonce stays null.
        val checkSum = getAnnotationAuth()?.checksum.toString()
        val curTime = getAnnotationAuth()?.curTime.toString()
        val nonce = getAnnotationAuth()?.nonce
        val bAuth = NEWbAuth(checkSum, curTime, nonce)
        // Private server addresses are copied only when a server config exists. Otherwise
        // annotationConfig is null.
        val annotationConfig =
            serverConfig?.let { config ->
                NEWbPrivateConf().apply {
                    this.roomServerAddr = config.roomServer
                    this.sdkLogNosAddr = config.sdkLogNosServer
                    this.dataReportAddr = config.dataReportServer
                    this.directNosAddr = config.directNosServer
                    this.mediaUploadAddr = config.mediaUploadServer
                    this.docTransAddr = config.docTransServer
                    this.fontDownloadUrl = config.fontDownloadServer
                }
            }
        // Hands the room listener registry to the manager, along with false and a fully
        // transparent rgba background colour.
        annotationManager.init(
            view,
            WhiteboardConfig(
                wbKey,
                rtcUid,
                bAuth,
                uid,
                token,
                getChannelName(),
                serverConfig?.webServer,
                annotationConfig
            ),
            roomListenerRegistry,
            false,
            "rgba(255, 255, 255, 0)"
        )
        apiEvent.setResult(0)
        roomApiReporter.reportEvent(apiEvent)
        return 0
    }

    override fun stopAnnotationShare(callback: NECallback<Unit>) {
        RoomLog.api(TAG, "stopAnnotationShare")
        val apiEvent = ApiEvent("stopAnnotationShare")
        // The repository call runs in a coroutine. The block's result goes to ApiEventCallback,
        // which holds the reporter, the event and the caller's callback.
        launch(callback = ApiEventCallback(roomApiReporter, apiEvent, callback)) {
            val result =
                retrofitRoomService.updateRoomProperty(
                    roomId,
                    "annotationState",
                    mapOf("value" to "0")
                )
            RoomLog.i(TAG, "stopAnnotationShare: result=${result.toShortString()}")
            result
        }
    }

    private fun getAnnotationAuth() = roomData.localMember.annotationAuth

    /**
     * A null channel name becomes an empty string, which isSupported treats as unsupported.
     */
    private fun getChannelName() = roomData.annotationChannelName ?: ""

    /**
     * Finishes whatever view the manager currently holds, the same step resetCanvas takes for a
     * view it is given.
     */
    override fun destroy() {
        annotationManager.finish(annotationManager.whiteboardView)
    }

    /**
     * True only when the annotationState property exists and its value is exactly "1". A missing
     * property or "0" gives false.
     */
    override fun isAnnotationEnabled() =
        (roomData.propertyHolder.value["annotationState"]
                as NERoomPropertyHolder?)
            ?.value == "1"

    /**
     * For example, an annotationChannelName of null or "" makes lockCameraWithContent, resetCanvas
     * and setEnableDraw return -1.
     */
    override fun isSupported() = getChannelName().isNotEmpty()
}
