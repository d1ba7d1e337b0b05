/*
 * Property delegate for a map that runs only when a different map object is assigned. It then
 * compares the old map with the new one by key and calls the listener with both maps and the
 * added, removed and changed entries. Changing a map in place does not trigger it; only
 * reassignment does.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ObservableMap<K, V>(
    initialValue: Map<K, V>,
    private val onChangeListener: (
        oldMap: Map<K, V>,
        newMap: Map<K, V>,
        changedDetail: MapChangeDetail<K, V>,
    ) -> Unit,
) : ObservableProperty<Map<K, V>>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: Map<K, V>,
        newValue: Map<K, V>,
    ) {
        if (oldValue !== newValue) {
            val added = mutableListOf<Map.Entry<K, V>>()
            val changed = mutableListOf<Map.Entry<K, V>>()
            val removed = mutableListOf<Map.Entry<K, V>>()
            newValue.entries.forEach { entry ->
                if (!oldValue.containsKey(entry.key)) {
                    added.add(entry)
                } else {
                    // A key present in both maps counts as changed only when the values differ by
                    // equals, e.g. going from {a=1} to {a=2} reports a=2 as changed.
                    if (oldValue[entry.key] != entry.value) {
                        changed.add(entry)
                    }
                }
            }
            oldValue.entries.forEach { entry ->
                if (!newValue.containsKey(entry.key)) {
                    removed.add(entry)
                }
            }
            if (added.isNotEmpty() || changed.isNotEmpty() || removed.isNotEmpty()) {
                onChangeListener.invoke(
                    oldValue,
                    newValue,
                    MapChangeDetail(added, removed, changed)
                )
            }
        }
    }
}
