package com.netease.yunxin.kit.roomkit.impl.model;

import com.netease.yunxin.kit.roomkit.api.NERoomRole;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\b\b\0\u0018\u00002\u00020\u0001B\u001d\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0007R\u0014\u0010\u0006\u001a\u00020\u0005X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\tR\u0014\u0010\u0004\u001a\u00020\u0005X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\tR\u0014\u0010\u0002\u001a\u00020\u0003X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\f\u00a8\u0006\r"}, d2 = {"Lcom/netease/yunxin/kit/roomkit/impl/model/RoleChange;", "Lcom/netease/yunxin/kit/roomkit/impl/model/MemberPropertyChangeEvent;", "source", "Lcom/netease/yunxin/kit/roomkit/impl/model/RoomMemberImpl;", "oldValue", "Lcom/netease/yunxin/kit/roomkit/api/NERoomRole;", "newValue", "(Lcom/netease/yunxin/kit/roomkit/impl/model/RoomMemberImpl;Lcom/netease/yunxin/kit/roomkit/api/NERoomRole;Lcom/netease/yunxin/kit/roomkit/api/NERoomRole;)V", "getNewValue", "()Lcom/netease/yunxin/kit/roomkit/api/NERoomRole;", "getOldValue", "getSource", "()Lcom/netease/yunxin/kit/roomkit/impl/model/RoomMemberImpl;", "roomkit_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class RoleChange extends MemberPropertyChangeEvent {
    @NotNull
    private final RoomMemberImpl source;
    @NotNull
    private final NERoomRole oldValue;
    @NotNull
    private final NERoomRole newValue;

    public RoleChange(@NotNull RoomMemberImpl source, @NotNull NERoomRole oldValue, @NotNull NERoomRole newValue) {
        super(null);
        this.source = source;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    @Override
    public RoomMemberImpl getSource() {
        return getSourceMember();
    }

    @NotNull
    @Override
    public NERoomRole getNewValue() {
        return this.newValue;
    }

    @NotNull
    @Override
    public NERoomRole getOldValue() {
        return this.oldValue;
    }

    @NotNull
    @Override
    public RoomMemberImpl getSourceMember() {
        return this.source;
    }
}
