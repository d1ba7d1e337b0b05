/*
 * Forwards NECallback2<Unit> success to a no-argument onSuccess that subclasses may override.
 */
package com.netease.yunxin.kit.roomkit.api

abstract class NEUnitCallback : NECallback2<Unit>() {
    final override fun onSuccess(data: Unit?) {
        onSuccess()
    }

    open fun onSuccess() {}
}
