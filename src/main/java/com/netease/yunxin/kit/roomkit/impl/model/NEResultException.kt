package com.netease.yunxin.kit.roomkit.impl.model

/**
 * A failed request's result code and message, thrown through coroutine code and turned back into a
 * result by CoroutineRunner.
 */
class NEResultException(val code: Int, message: String?) : Exception(message)
