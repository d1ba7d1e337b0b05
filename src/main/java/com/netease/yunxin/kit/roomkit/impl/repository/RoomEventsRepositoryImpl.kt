/*
 * Merges room events from two IM sources into one hot stream: pass-through data strings and custom
 * chatroom messages are each parsed into a RoomEvent, and non-null results are pushed into a
 * callbackFlow. Both registrations are undone when collection stops. The flow is built once per
 * instance and shared, so every collector of roomEvents reads from the same upstream.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomCustomMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomMessageListener
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventFactory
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

internal class RoomEventsRepositoryImpl(private val imRepository: IMRepository) :
  RoomEventsRepository {

  companion object {
    private const val TAG = "RoomEventsRepository"
  }

  /**
   * Built lazily on first access of roomEvents. Because shareIn makes the flow hot, the IM
   * callbacks are registered only while at least one collector is active. Replay is zero, so a
   * late collector sees only events emitted after it subscribes.
   */
  private val _roomEventFlow: Flow<RoomEvent> by lazy {
    callbackFlow {
        // Strings that RoomEventFactory.parseEvent cannot turn into an event (null) are dropped
        // without logging. trySend is used because this callback is not a suspend context, so a
        // closed channel gives a logged failure instead of blocking.
        imRepository.observePassThroughData { data: String ->
          val roomEvent = RoomEventFactory.parseEvent(data)
          if (roomEvent != null) {
            RoomLog.i(TAG, "receive passthrough channel room event: ${roomEvent.javaClass.simpleName}")
            trySend(roomEvent)
            .onFailure {
                RoomLog.i(TAG, "send passthrough channel room event fail: ${it?.message}")
            }
          }
        }

        val chatroomMessageListener = object : IMChatroomMessageListener {

          override fun onReceiveIMChatroomMessage(
            chatroomId: String,
            messages: List<IMChatroomMessage>
          ) {
            // Only custom messages carry an attachStr to parse, and other chatroom message types
            // are ignored. Events from one batch are sent in the order the messages arrived.
            val imChatroomCustomMessages = messages.filterIsInstance<IMChatroomCustomMessage>()
            imChatroomCustomMessages.forEach {
            }
            imChatroomCustomMessages.mapNotNull {
              RoomEventFactory.parseEventFromChatroomChannel(it.attachStr)
            }.forEach {
              RoomLog.i(TAG, "receive chatroom channel room event: ${it.javaClass.simpleName}")
              trySend(it)
                .onFailure {
                  RoomLog.i(TAG, "send chatroom channel room event fail: ${it?.message}")
                }
            }
          }

          override fun onIMMessageAttachmentProgress(
            messageUuid: String,
            progress: Long,
            total: Long
          ) {
          }
        }

        // The chatroom listener is added after the pass-through observer, so both sources are live
        // before awaitClose suspends. The awaitClose block runs when the last subscriber leaves
        // and WhileSubscribed cancels the upstream.
        imRepository.addChatroomMessageListener(chatroomMessageListener)
        awaitClose {
          RoomLog.i(TAG, "stop observe pass through data")
          // Unregisters both sources so a stopped flow gets no more callbacks. Without this, each
          // new subscription would add another chatroom listener, because the producer block runs
          // again.
          imRepository.observePassThroughData(null)
          imRepository.removeChatroomMessageListener(chatroomMessageListener)
        }
      }
      .buffer(onBufferOverflow = BufferOverflow.DROP_OLDEST)
      .shareIn(
        CoroutineRunner.globalScope,
        SharingStarted.WhileSubscribed()
      )
  }

  override val roomEvents: Flow<RoomEvent>
    get() = _roomEventFlow
}
