// Stand-in for the vendor kit's startup Initializer: a component built from a context after its dependencies.
package com.netease.yunxin.kit.corekit.startup

import android.content.Context

interface Initializer<T> {
    fun create(context: Context): T

    fun dependencies(): List<Class<out Initializer<*>>>
}
