/*
 * Groups a map diff into three mutable lists whose emptiness hasChange checks.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

/**
 * The entries that were added, removed and updated between two versions of a map.
 */
class MapChangeDetail<K, V>(
    val added: MutableList<Map.Entry<K, V>>,
    val removed: MutableList<Map.Entry<K, V>>,
    val updated: MutableList<Map.Entry<K, V>>,
) {
    /**
     * Computed on each read, so it reflects entries added to the lists later.
     */
    val hasChange: Boolean
        get() = added.isNotEmpty() || removed.isNotEmpty() || updated.isNotEmpty()
}
