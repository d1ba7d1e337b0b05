package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

/**
 * Helps creating stateful [EventsDispatcher] instances with cache.
 * Sometimes we need some stateful utility class to hold temporary variables in order to process a
 * bunch of similar things efficiently. [EventsDispatcherFactory] facilitated [EventsDispatcher]'s
 * creation and caching by exposing two [begin] functions that handles [EventsDispatcher] instance's
 * lifecycle properly. Client should be able to execute action applied on [EventsDispatcher] within
 * [begin] and forget about everything else.
 */
internal class EventsDispatcherFactory(
    private val roomData: RoomData,
    private val addMembers: (List<RoomMemberImpl>) -> Unit,
    private val removeMembers: (List<RoomMemberImpl>) -> Unit
) {
    private var sequentialEventsDispatcher: SequentialEventsDispatcher? = null

    /**
     * A new replay dispatcher per call, so no state carries over between replays.
     */
    fun beginReplay(action: (EventsDispatcher) -> Unit) {
        val dispatcher = ReplayEventsDispatcher(roomData, addMembers, removeMembers)
        action(dispatcher)
        // Commit runs only if action returns normally; an exception skips it.
        dispatcher.commit()
    }

    /**
     * The sequential dispatcher is created once and reused by later calls, so its state persists
     * across batches, while commit still runs after each action.
     */
    fun beginSequential(action: (EventsDispatcher) -> Unit) {
        val dispatcher = sequentialEventsDispatcher
            ?: SequentialEventsDispatcher(
                roomData,
                addMembers,
                removeMembers
            ).also { sequentialEventsDispatcher = it }
        action(dispatcher)
        dispatcher.commit()
    }
}
