// Stand-in for the IM SDK's callback of an asynchronous call (com.netease.nimlib.sdk.RequestCallback).
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    /** code: the server's response code. */
    void onFailed(int code);

    void onException(Throwable exception);
}
