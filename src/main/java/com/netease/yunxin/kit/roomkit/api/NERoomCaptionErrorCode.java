package com.netease.yunxin.kit.roomkit.api;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0006\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\n", d2 = {"Lcom/netease/yunxin/kit/roomkit/api/NERoomCaptionErrorCode;",
        "", "()V", "CODE_INVALID_PARAMS", "", "CODE_INVALID_REQUEST", "CODE_NOT_LOGGED_IN", "CODE_NO_BACKEND_SERVICE",
        "CODE_NO_PERMISSION", "CODE_SUCCESS", "roomkit_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class NERoomCaptionErrorCode {

    public static final int CODE_INVALID_PARAMS = 601;
    public static final int CODE_INVALID_REQUEST = 400;
    public static final int CODE_NOT_LOGGED_IN = 402;
    public static final int CODE_NO_BACKEND_SERVICE = 612;
    public static final int CODE_NO_PERMISSION = 611;
    public static final int CODE_SUCCESS = 200;

    @NotNull
    public static final NERoomCaptionErrorCode INSTANCE = new NERoomCaptionErrorCode();

    private NERoomCaptionErrorCode() {
    }
}
