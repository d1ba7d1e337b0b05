/*
 * Test helpers that turn a callback-style kit call into a blocking result by polling. await
 * installs a callback that stores the code and data, then waitFor alternates running the paused
 * Robolectric main looper with real sleeps until the condition holds or 5 s pass.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.os.Looper
import com.netease.yunxin.kit.roomkit.api.NECallback
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Runs a kit call and waits for its callback; returns the code and data. */
internal fun <T> await(call: (NECallback<T>) -> Unit): Pair<Int, T?> {
    var result: Pair<Int, T?>? = null
    // The message argument is dropped; only the code and data are kept.
    call { code, _, data -> result = code to data }
    waitFor { result != null }
    // If 5 s pass with no callback, result is still null and the !! throws, failing the test.
    return result!!
}

/** Lets the main thread run, and the kit's threads answer, until done (at most 5 s). */
internal fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < end) {
        // Idling the main looper runs callbacks posted to it; the sleep gives the kit's background
        // threads real time to answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(10)
    }
    // A final idle after the loop runs anything posted by the step that made done() true, or after
    // a timeout.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
}
