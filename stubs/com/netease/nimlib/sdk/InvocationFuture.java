// Stand-in for the IM SDK's pending answer of an asynchronous call (com.netease.nimlib.sdk.InvocationFuture).
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
