package com.netease.yunxin.kit.roomkit.impl.model;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = {"\0$\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\t\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\n\b\0\u0018\u00002\u00020\u0001B'\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\u0006\u0010\b\u001a\u00020\t\u00a2\u0006\u0002\u0010\nR\u0011\u0010\b\u001a\u00020\t\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\fR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u000eR\u0013\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u000f\u0010\u0010R\u0011\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\u0012\u00a8\u0006\u0013"}, d2 = {"Lcom/netease/yunxin/kit/roomkit/impl/model/MemberLeaveWaitingRoomDetail;", "", "opNum", "", "reason", "", "total", "", "member", "Lcom/netease/yunxin/kit/roomkit/impl/model/WaitingRoomMemberInfo;", "(JLjava/lang/String;ILcom/netease/yunxin/kit/roomkit/impl/model/WaitingRoomMemberInfo;)V", "getMember", "()Lcom/netease/yunxin/kit/roomkit/impl/model/WaitingRoomMemberInfo;", "getOpNum", "()J", "getReason", "()Ljava/lang/String;", "getTotal", "()I", "roomkit_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class MemberLeaveWaitingRoomDetail {
    @NotNull
    private final WaitingRoomMemberInfo member;
    private final long opNum;
    @Nullable
    private final String reason;
    private final int total;

    public MemberLeaveWaitingRoomDetail(long opNum, @Nullable String reason, int total, @NotNull WaitingRoomMemberInfo member) {
        Intrinsics.checkNotNullParameter(member, "member");
        this.opNum = opNum;
        this.reason = reason;
        this.total = total;
        this.member = member;
    }

    @NotNull
    public final WaitingRoomMemberInfo getMember() {
        return this.member;
    }

    public final long getOpNum() {
        return this.opNum;
    }

    @Nullable
    public final String getReason() {
        return this.reason;
    }

    public final int getTotal() {
        return this.total;
    }
}
