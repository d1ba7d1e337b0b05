/*
 * Holds a set of listeners for one event type and passes each notified event to all of them;
 * adding the same listener twice keeps one entry.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

abstract class PropertyChangeRegistry<Event : PropertyChangeEvent> {
    private val propertyChangeListeners = mutableSetOf<PropertyChangeListener<Event>>()

    fun addPropertyChangeListener(listener: PropertyChangeListener<Event>) {
        propertyChangeListeners.add(listener)
    }

    fun notifyPropertyChanged(evt: Event) {
        RoomLog.d(TAG, "notifyPropertyChanged,evt:$evt")
        // Iterating over a copy lets listeners add or remove listeners during dispatch without
        // breaking the loop.
        propertyChangeListeners.toList().forEach {
            it.onPropertyChanged(evt)
        }
    }

    fun removePropertyChangeListener(listener: PropertyChangeListener<Event>) {
        propertyChangeListeners.remove(listener)
    }

    companion object {
        const val TAG = "PropertyChangeRegistry"
    }
}
