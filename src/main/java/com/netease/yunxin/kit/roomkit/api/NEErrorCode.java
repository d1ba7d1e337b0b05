package com.netease.yunxin.kit.roomkit.api;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u000f\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000e\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0010\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0011\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0012\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0013", d2 = {"Lcom/netease/yunxin/kit/roomkit/api/NEErrorCode;",
        "", "()V", "BAD_PASSWORD", "", "CHATROOM_NOT_EXISTS", "FAILURE", "INCORRECT_TOKEN", "NETWORK_UNAVAILABLE",
        "REQUEST_IGNORED", "REUSE_IM_ACCOUNT_NOT_MATCH", "REUSE_IM_NOT_LOGIN", "ROOM_LOCKED", "ROOM_MEMBER_NOT_EXISTS",
        "ROOM_NOT_EXISTS", "SUCCESS", "TOKEN_EXPIRED", "UNAUTHORIZED", "WAITING_ROOM_MEMBER_NOT_EXISTS",
        "roomkit_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class NEErrorCode {

    public static final int BAD_PASSWORD = 1020;
    public static final int CHATROOM_NOT_EXISTS = 110001;
    public static final int FAILURE = -1;
    public static final int INCORRECT_TOKEN = 1027;
    public static final int NETWORK_UNAVAILABLE = 100003;
    public static final int REQUEST_IGNORED = 1501;
    public static final int REUSE_IM_ACCOUNT_NOT_MATCH = 100005;
    public static final int REUSE_IM_NOT_LOGIN = 100004;
    public static final int ROOM_LOCKED = 1019;
    public static final int ROOM_MEMBER_NOT_EXISTS = 1021;
    public static final int ROOM_NOT_EXISTS = 1004;
    public static final int SUCCESS = 0;
    public static final int TOKEN_EXPIRED = 1026;
    public static final int UNAUTHORIZED = 402;
    public static final int WAITING_ROOM_MEMBER_NOT_EXISTS = 602003;

    @NotNull
    public static final NEErrorCode INSTANCE = new NEErrorCode();

    private NEErrorCode() {
    }
}
