package com.netease.yunxin.kit.roomkit.impl.model;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0005\b\u00c0\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\t"}, d2 = {"Lcom/netease/yunxin/kit/roomkit/impl/model/HostSeatAction;", "", "()V", "APPROVE_REQUEST", "", "CANCEL_INVITATION", "KICK", "REJECT_REQUEST", "SEND_INVITATION", "roomkit_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class HostSeatAction {
    public static final int APPROVE_REQUEST = 1;
    public static final int CANCEL_INVITATION = 3;
    @NotNull
    public static final HostSeatAction INSTANCE = new HostSeatAction();
    public static final int KICK = 5;
    public static final int REJECT_REQUEST = 4;
    public static final int SEND_INVITATION = 2;

    private HostSeatAction() {
    }
}
