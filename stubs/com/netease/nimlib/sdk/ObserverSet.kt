// Part of the IM SDK stand-in: the observers registered for one kind of event (the SDK's observe…(observer, register)
// calls), each called in turn with every event.
package com.netease.nimlib.sdk

class ObserverSet<T> {
    private val observers = LinkedHashSet<Observer<in T>>()

    @Synchronized
    fun register(observer: Observer<in T>, register: Boolean) {
        if (register) observers.add(observer) else observers.remove(observer)
    }

    fun notify(event: T) {
        val current = synchronized(this) { observers.toList() }
        current.forEach { it.onEvent(event) }
    }
}
