package com.netease.yunxin.kit.roomkit.impl.model;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\t\b\0\u0018\u00002\u00020\u0001B)\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0003\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u0012\u0006\u0010\u0007\u001a\u00020\b\u00a2\u0006\u0002\u0010\tR\u0016\u0010\u0002\u001a\u0004\u0018\u00010\u0003X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\u000bR\u0014\u0010\u0005\u001a\u00020\u0006X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\rR\u0016\u0010\u0007\u001a\u00020\b8\u0006X\u0087\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u000e\u0010\u000fR\u0016\u0010\u0004\u001a\u0004\u0018\u00010\u0003X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0010\u0010\u000b\u00a8\u0006\u0011"}, d2 = {"Lcom/netease/yunxin/kit/roomkit/impl/model/MemberJoinWaitingRoomEvent;", "Lcom/netease/yunxin/kit/roomkit/impl/model/RoomEvent;", "appKey", "", "roomUuid", "cmd", "", "detail", "Lcom/netease/yunxin/kit/roomkit/impl/model/MemberJoinWaitingRoomDetail;", "(Ljava/lang/String;Ljava/lang/String;ILcom/netease/yunxin/kit/roomkit/impl/model/MemberJoinWaitingRoomDetail;)V", "getAppKey", "()Ljava/lang/String;", "getCmd", "()I", "getDetail", "()Lcom/netease/yunxin/kit/roomkit/impl/model/MemberJoinWaitingRoomDetail;", "getRoomUuid", "roomkit_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class MemberJoinWaitingRoomEvent implements RoomEvent {
    @Nullable
    private final String appKey;
    private final int cmd;
    @SerializedName("data")
    @NotNull
    private final MemberJoinWaitingRoomDetail detail;
    @Nullable
    private final String roomUuid;

    public MemberJoinWaitingRoomEvent(@Nullable String appKey, @Nullable String roomUuid, int cmd, @NotNull MemberJoinWaitingRoomDetail detail) {
        Intrinsics.checkNotNullParameter(detail, "detail");
        this.appKey = appKey;
        this.roomUuid = roomUuid;
        this.cmd = cmd;
        this.detail = detail;
    }

    @Override
    @Nullable
    public String getAppKey() {
        return this.appKey;
    }

    @Override
    public int getCmd() {
        return this.cmd;
    }

    @NotNull
    public final MemberJoinWaitingRoomDetail getDetail() {
        return this.detail;
    }

    @Override
    @Nullable
    public String getRoomUuid() {
        return this.roomUuid;
    }
}
