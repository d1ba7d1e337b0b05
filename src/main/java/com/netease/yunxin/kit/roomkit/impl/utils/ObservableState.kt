/*
 * Property delegate that calls the optional listener with the old and new values after each
 * assignment, unless the given equality, Equality.CANONICAL by default, judges them equal.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * 观测属性的实现类定义，当属性的值发生变化的时候会触发回调。
 */
open class ObservableState<V>(
    initialValue: V,
    private val equality: Equality<in V> = Equality.CANONICAL,
    private val onChangeListener: ((oldValue: V, newValue: V) -> Unit)? = null,
) : ObservableProperty<V>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {
        if (!equality.equals(oldValue, newValue)) {
            onChangeListener?.invoke(oldValue, newValue)
        }
    }
}
