// Part of the IM SDK stand-in: a file transfer run on its own thread (upload to or download from the file store),
// answered through the SDK's AbortableFuture. abort() makes the transfer stop at its next block and fail.
package com.netease.nimlib.sdk

import java.util.concurrent.CancellationException

class TransferFuture<T>(work: (aborted: () -> Boolean) -> T?) : AbortableFuture<T> {
    @Volatile
    private var aborted = false
    private var done = false
    private var result: T? = null
    private var failure: Throwable? = null
    private var callback: RequestCallback<T>? = null

    init {
        Thread {
            try {
                val value = work { aborted }
                finish(value, null)
            } catch (e: Throwable) {
                finish(null, e)
            }
        }.start()
    }

    private fun finish(value: T?, error: Throwable?) {
        val cb = synchronized(this) {
            done = true
            result = value
            failure = error
            callback
        }
        cb?.let { answer(it) }
    }

    private fun answer(cb: RequestCallback<T>) {
        when (val error = failure) {
            null -> cb.onSuccess(result)
            is IMServer.Failure -> cb.onFailed(error.code)
            else -> cb.onException(error)
        }
    }

    override fun setCallback(callback: RequestCallback<T>) {
        val finished = synchronized(this) {
            this.callback = callback
            done
        }
        if (finished) answer(callback)
    }

    override fun abort(): Boolean {
        if (synchronized(this) { done }) return false
        aborted = true
        return true
    }

    companion object {
        /** Copies from to to in blocks, telling progress(transferred, total) after each; stops when aborted. */
        fun copy(from: java.io.File, to: java.io.File, aborted: () -> Boolean, progress: (Long, Long) -> Unit) {
            to.parentFile?.mkdirs()
            val total = from.length()
            var transferred = 0L
            from.inputStream().use { input ->
                to.outputStream().use { output ->
                    val buffer = ByteArray(64 * 1024)
                    while (true) {
                        if (aborted()) throw CancellationException("transfer aborted")
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        transferred += read
                        progress(transferred, total)
                    }
                }
            }
        }
    }
}
