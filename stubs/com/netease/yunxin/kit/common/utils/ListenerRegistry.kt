// Stand-in for the vendor common kit's ListenerRegistry: a thread-safe listener list that hands each
// notification to every listener registered at that moment.
package com.netease.yunxin.kit.common.utils

import java.util.concurrent.CopyOnWriteArrayList

class ListenerRegistry<T> {
    private val listeners = CopyOnWriteArrayList<T>()

    val size: Int
        get() = listeners.size

    fun addListener(listener: T) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: T) {
        listeners.remove(listener)
    }

    fun notifyListeners(action: (T) -> Unit) {
        listeners.forEach(action)
    }

    fun clear() {
        listeners.clear()
    }
}
