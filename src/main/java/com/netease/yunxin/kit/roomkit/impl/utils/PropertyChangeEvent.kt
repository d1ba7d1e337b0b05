/*
 * Common view of a change; implementations may narrow the three types.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

/**
 * A change of one property of [source] from [oldValue] to [newValue].
 */
interface PropertyChangeEvent {
    val source: Any
    val oldValue: Any?
    val newValue: Any?
}
