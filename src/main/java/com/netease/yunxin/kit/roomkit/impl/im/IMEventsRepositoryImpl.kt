/*
 * Turns session data received through IMRepository into a shared Flow of SessionEvent. A
 * callbackFlow registers one observer, maps each IMCustomSessionP2PMessage to a
 * SessionCustomMessageEvent and ignores every other item. The result is buffered, dropping the
 * oldest events on overflow, and shared in the global scope while collectors exist.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.yunxin.kit.roomkit.impl.model.SessionCustomMessageEvent
import com.netease.yunxin.kit.roomkit.impl.model.SessionEvent
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.shareIn

internal class IMEventsRepositoryImpl(
    private val imRepository: IMRepository
) : IMEventsRepository {

    companion object {
        private const val TAG = "IMEventsRepository"
    }

    /**
     * The flow is built once, on first access. Under WhileSubscribed, the observer is registered
     * when the first collector arrives. The callbackFlow is cancelled after the last collector
     * leaves.
     */
    private val _sessionEvents by lazy {
        callbackFlow {
            imRepository.observeReceiveSessionData { data ->
                data.mapNotNull {
                    if (it is IMCustomSessionP2PMessage) {
                        // A null time becomes 0L.
                        SessionCustomMessageEvent(it.sessionId, it.sessionType, it.messageId, it.attachment, it.time ?: 0L)
                    } else {
                        null
                    }
                }.forEach {
                    RoomLog.i(TAG, "receive chatroom channel room event: ${it.javaClass.simpleName}")
                    // trySend does not suspend inside the callback. A failed send, for example on
                    // a closed channel, is only logged, and the event is lost.
                    trySend(it).onFailure {
                        RoomLog.i(TAG, "send chatroom channel room event fail: ${it?.message}")
                    }
                }
            }
            awaitClose {
                RoomLog.i(TAG, "stop observe session data")
                // Runs when the flow is cancelled, and resets the observer to null.
                imRepository.observeReceiveSessionData(null)
            }
        }.buffer(onBufferOverflow = BufferOverflow.DROP_OLDEST).shareIn(CoroutineRunner.globalScope, SharingStarted.WhileSubscribed())
    }

    override val sessionEvents: Flow<SessionEvent>
        get() = _sessionEvents
}
