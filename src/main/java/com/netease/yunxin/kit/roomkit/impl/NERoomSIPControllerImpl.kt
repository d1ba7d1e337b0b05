/*
 * Forwards SIP calling requests (dial a phone number, call one or several room users, cancel, hang
 * up or remove a call) for one room to an InviteRepository. Every request follows the same path:
 * log it, create an ApiEvent named after the method, and wrap the caller's callback with the
 * reporter and event in an ApiEventCallback. Next comes the check of the construction-time support
 * flag. If supported, the repository call runs inside launch with the current room UUID; otherwise
 * the wrapped callback gets -1 and "Feature unsupported" at once, and the repository is never
 * touched.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.corekit.report.ApiEvent
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomSIPController
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.repository.InviteRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.InRoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

/**
 * implementation of sip call
 */
internal class NERoomSIPControllerImpl(
    private val roomData: RoomData,
    private val repository: InviteRepository,
    isSupported: Boolean,
    private val roomApiReporter: InRoomReporter,
) : NERoomSIPController, IDestroyable, CoroutineRunner() {

    /**
     * Set once from the constructor argument and never reassigned, so every request on this
     * instance takes the same branch.
     */
    private val supported: Boolean = isSupported

    override fun callByNumber(
        phoneNumber: String,
        countryCode: String,
        name: String?,
        callback: NECallback<NERoomSIPCallInfo>?,
    ) {
        RoomLog.i(
            TAG,
            "callByNumber. phoneNumber: $phoneNumber. countryCode: $countryCode name: $name."
        )
        val apiEvent = ApiEvent("callByNumber")
        val apiEventCallback =
            ApiEventCallback(roomApiReporter, apiEvent, callback)
        if (isSupported()) {
            // Parameters are attached only on the supported path, before launch, so the event
            // already carries them when the launched work reports back; a null name is recorded as
            // an empty string.
            apiEvent.setParams(mapOf(
                "phoneNumber" to phoneNumber,
                "countryCode" to countryCode,
                "name" to (name ?: ""),
            ))
            // The wrapped callback goes to launch together with the repository call, so the result
            // or failure of callByNumber reaches the caller through the same wrapper that holds
            // the event.
            launch(apiEventCallback) {
                repository.callByNumber(roomUuid, phoneNumber, countryCode, name)
            }
        } else {
            // Rejected requests complete synchronously on the caller's thread with code -1, and no
            // coroutine is started.
            apiEventCallback.onResult(
                -1,
                "Feature unsupported"
            )
        }
    }

    /**
     * Unlike callByNumber, no parameters are set on the event, so only the event name is reported.
     */
    override fun callByUserUuid(userUuid: String, callback: NECallback<Unit>?) {
        RoomLog.i(
            TAG,
            "callByUserUuid. userUuid: $userUuid."
        )
        val apiEvent = ApiEvent("callByUserUuid")
        val apiEventCallback =
            ApiEventCallback(roomApiReporter, apiEvent, callback)
        if (isSupported()) {
            launch(apiEventCallback) {
                repository.callByUserUuid(roomUuid, userUuid)
            }
        } else {
            apiEventCallback.onResult(
                -1,
                "Feature unsupported"
            )
        }
    }

    override fun callByUserUuids(userUuids: List<String>, callback: NECallback<Unit>?) {
        RoomLog.i(
            TAG,
            "callByUserUuids. userUuids: $userUuids."
        )
        val apiEvent = ApiEvent("callByUserUuids")
        val apiEventCallback =
            ApiEventCallback(roomApiReporter, apiEvent, callback)
        if (isSupported()) {
            // The whole list is recorded as one parameter; an empty or duplicate-containing list
            // is passed to the repository unchanged.
            apiEvent.setParams(mapOf(
                "userUuids" to userUuids
            ))
            launch(apiEventCallback) {
                repository.callByUserUuids(roomUuid, userUuids)
            }
        } else {
            apiEventCallback.onResult(
                -1,
                "Feature unsupported"
            )
        }
    }

    /**
     * cancelCall, hangUpCall and removeCall share callByUserUuid's shape and differ only in the
     * event name and the repository method.
     */
    override fun cancelCall(userUuid: String, callback: NECallback<Unit>?) {
        RoomLog.i(
            TAG,
            "cancelCall. userUuid: $userUuid."
        )
        val apiEvent = ApiEvent("cancelCall")
        val apiEventCallback =
            ApiEventCallback(roomApiReporter, apiEvent, callback)
        if (isSupported()) {
            launch(apiEventCallback) {
                repository.cancelCall(roomUuid, userUuid)
            }
        } else {
            apiEventCallback.onResult(
                -1,
                "Feature unsupported"
            )
        }
    }

    override fun hangUpCall(userUuid: String, callback: NECallback<Unit>?) {
        RoomLog.i(
            TAG,
            "hangUpCall. userUuid: $userUuid."
        )
        val apiEvent = ApiEvent("hangUpCall")
        val apiEventCallback =
            ApiEventCallback(roomApiReporter, apiEvent, callback)
        if (isSupported()) {
            launch(apiEventCallback) {
                repository.hangUpCall(roomUuid, userUuid)
            }
        } else {
            apiEventCallback.onResult(
                -1,
                "Feature unsupported"
            )
        }
    }

    override fun removeCall(userUuid: String, callback: NECallback<Unit>?) {
        RoomLog.i(
            TAG,
            "removeCall. userUuid: $userUuid."
        )
        val apiEvent = ApiEvent("removeCall")
        val apiEventCallback =
            ApiEventCallback(roomApiReporter, apiEvent, callback)
        if (isSupported()) {
            launch(apiEventCallback) {
                repository.removeCall(roomUuid, userUuid)
            }
        } else {
            apiEventCallback.onResult(
                -1,
                "Feature unsupported"
            )
        }
    }

    /**
     * Only logs; no jobs or listeners are released here.
     */
    override fun destroy() {
        RoomLog.api(TAG, "destroy")
    }

    /**
     * Read from roomData on each access, so inside a launch block it is evaluated when the block
     * runs, not when the request was made.
     */
    val roomUuid: String
        get() = roomData.roomUuid

    /**
     * Returns the flag fixed at construction that every request checks before calling the
     * repository.
     */
    override fun isSupported(): Boolean = supported

    companion object {
        const val TAG = "NERoomSIPControllerImpl"
    }
}
