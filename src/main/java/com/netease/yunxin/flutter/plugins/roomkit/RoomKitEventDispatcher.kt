/*
 * Holds a process-wide set of listeners. forEachListener iterates over a copy, so a listener can
 * add or remove listeners while events are being dispatched.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import java.util.HashSet

object RoomKitEventDispatcher {
    private val listeners: HashSet<RoomKitEventListener> by lazy { hashSetOf() }

    fun addListener(listener: RoomKitEventListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: RoomKitEventListener) {
        listeners.remove(listener)
    }

    fun forEachListener(action: (listener: RoomKitEventListener) -> Unit) {
        listeners.toList().forEach { action(it) }
    }
}
