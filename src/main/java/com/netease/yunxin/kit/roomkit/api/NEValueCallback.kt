package com.netease.yunxin.kit.roomkit.api

/**
 * Callback to be invoked to receive a value.
 */
interface NEValueCallback<T> {

    /**
     * Receives the value.
     */
    fun onReceiveValue(value: T?)
}
