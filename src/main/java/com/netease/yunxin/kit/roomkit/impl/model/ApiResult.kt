/*
 * Chainable helpers over NEResult that branch on isSuccess: map and castUnit build a new result
 * that keeps code, msg, requestId, cost and ts, while onSuccess, onSuccessWithData and onFailure
 * run a side action and return the same instance, so calls can be chained.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal inline fun <R, T> NEResult<T>.map(transform: (T) -> R): NEResult<R> {
    return NEResult(
        code = this.code,
        msg = this.msg,
        data = if (this.isSuccess) transform(this.data as T) else null,
        requestId = this.requestId,
        cost = this.cost,
        ts = this.ts,
    )
}

internal inline fun <T> NEResult<T>.onSuccessWithData(action: (T) -> Unit): NEResult<T> {
    if (this.isSuccess) {
        // Throws if a successful result carries null data.
        action(this.data!!)
    }
    return this
}

internal inline fun <T> NEResult<T>.onSuccess(action: () -> Unit): NEResult<T> {
    if (this.isSuccess) {
        action()
    }
    return this
}

internal inline fun <T> NEResult<T>.onFailure(action: (Int, String?) -> Unit): NEResult<T> {
    if (!this.isSuccess) {
        action(this.code, this.msg)
    }
    return this
}

/**
 * Drops the payload; a failed result also gets Unit as its data.
 */
internal fun <T> NEResult<T>.castUnit(): NEResult<Unit> {
    return NEResult(
        code = this.code,
        msg = this.msg,
        data = Unit,
        requestId = this.requestId,
        cost = this.cost,
        ts = this.ts,
    )
}
