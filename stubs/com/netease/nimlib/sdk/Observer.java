// Stand-in for the IM SDK's event observer (com.netease.nimlib.sdk.Observer): called with each event it was registered for.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
