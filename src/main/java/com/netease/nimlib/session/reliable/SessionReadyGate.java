/*
 * Tracks whether one session has finished both its message sync and its session sync, and notifies
 * an optional listener once both have happened, in either order. The prepared and started flags
 * are only recorded and play no part in readiness.
 */
package com.netease.nimlib.session.reliable;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import androidx.annotation.Nullable;

public class SessionReadyGate {

    public interface ReadyListener {
        void onReady(String sessionId, SessionTypeEnum sessionType);
    }

    private final String sessionId;
    private final SessionTypeEnum sessionType;
    @Nullable
    private final ReadyListener listener;
    private boolean msgSynced;
    private boolean sessionSynced;
    private boolean started;
    private boolean prepared;

    public SessionReadyGate(String sessionId, SessionTypeEnum sessionType, @Nullable ReadyListener listener) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.listener = listener;
    }

    /**
     * Repeat calls return early, so the listener fires at most once, from whichever call completes
     * the pair; for example, markSessionSynced followed by markMsgSynced fires here, while this
     * gate's lock is held.
     */
    public synchronized void markMsgSynced() {
        if (msgSynced) return;
        msgSynced = true;
        if (isReady() && listener != null) listener.onReady(sessionId, sessionType);
    }

    public synchronized void markSessionSynced() {
        if (sessionSynced) return;
        sessionSynced = true;
        if (isReady() && listener != null) listener.onReady(sessionId, sessionType);
    }

    public void markPrepared() {
        prepared = true;
    }

    public void markStarted() {
        started = true;
    }

    public boolean isReady() {
        return msgSynced && sessionSynced;
    }
}
