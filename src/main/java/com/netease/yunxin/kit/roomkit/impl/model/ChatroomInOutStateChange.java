package com.netease.yunxin.kit.roomkit.impl.model;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\n\b\0\u0018\u00002\u00020\u0001B\u001d\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0007R\u0011\u0010\b\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\tR\u0014\u0010\u0006\u001a\u00020\u0005X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\u000bR\u0014\u0010\u0004\u001a\u00020\u0005X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\u000bR\u0014\u0010\u0002\u001a\u00020\u0003X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u000e\u00a8\u0006\u000f"}, d2 = {"Lcom/netease/yunxin/kit/roomkit/impl/model/ChatroomInOutStateChange;", "Lcom/netease/yunxin/kit/roomkit/impl/model/MemberPropertyChangeEvent;", "source", "Lcom/netease/yunxin/kit/roomkit/impl/model/RoomMemberImpl;", "oldValue", "", "newValue", "(Lcom/netease/yunxin/kit/roomkit/impl/model/RoomMemberImpl;ZZ)V", "isJoined", "()Z", "getNewValue", "()Ljava/lang/Boolean;", "getOldValue", "getSource", "()Lcom/netease/yunxin/kit/roomkit/impl/model/RoomMemberImpl;", "roomkit_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class ChatroomInOutStateChange extends MemberPropertyChangeEvent {
    private final boolean isJoined;
    @NotNull
    private final RoomMemberImpl source;
    private final boolean oldValue;
    private final boolean newValue;

    public ChatroomInOutStateChange(@NotNull RoomMemberImpl source, boolean oldValue, boolean newValue) {
        super(null);
        Intrinsics.checkNotNullParameter(source, "source");
        this.source = source;
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.isJoined = getNewValue().booleanValue();
    }

    // Untyped accessor delegating to the typed source member.
    @Override
    public RoomMemberImpl getSource() {
        return getSourceMember();
    }

    @Override
    @NotNull
    public Boolean getNewValue() {
        return Boolean.valueOf(this.newValue);
    }

    @Override
    @NotNull
    public Boolean getOldValue() {
        return Boolean.valueOf(this.oldValue);
    }

    @Override
    @NotNull
    public RoomMemberImpl getSourceMember() {
        return this.source;
    }

    public final boolean isJoined() {
        return this.isJoined;
    }
}
