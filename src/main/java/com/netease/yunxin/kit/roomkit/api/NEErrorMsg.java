package com.netease.yunxin.kit.roomkit.api;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0007\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u000b", d2 = {"Lcom/netease/yunxin/kit/roomkit/api/NEErrorMsg;",
        "", "()V", "FAILURE", "", "REUSE_IM_ACCOUNT_NOT_MATCH", "REUSE_IM_NOT_LOGIN", "SDK_INITIALIZED",
        "SDK_INITIALIZING", "SDK_UNINITIALIZED", "SUCCESS", "roomkit_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class NEErrorMsg {

    @NotNull
    public static final String FAILURE = "Failure";
    @NotNull
    public static final String REUSE_IM_ACCOUNT_NOT_MATCH = "reuse IM, but IM account not match";
    @NotNull
    public static final String REUSE_IM_NOT_LOGIN = "reuse IM, but IM not login";
    @NotNull
    public static final String SDK_INITIALIZED = "SDK is initialized";
    @NotNull
    public static final String SDK_INITIALIZING = "SDK is initializing";
    @NotNull
    public static final String SDK_UNINITIALIZED = "SDK is uninitialized";
    @NotNull
    public static final String SUCCESS = "Success";

    @NotNull
    public static final NEErrorMsg INSTANCE = new NEErrorMsg();

    private NEErrorMsg() {
    }
}
