// Stand-in for the IM SDK's pending answer of a transfer that can be stopped (com.netease.nimlib.sdk.AbortableFuture).
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    /** Stops the transfer; false when it had already ended. */
    boolean abort();
}
