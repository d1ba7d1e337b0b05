package com.netease.yunxin.kit.roomkit.impl.model;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\b\b\0\u0018\u00002\u00020\u0001B!\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\u0010\u0006\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0007R\u0016\u0010\u0006\u001a\u0004\u0018\u00010\u0005X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\tR\u0016\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\tR\u0014\u0010\u0002\u001a\u00020\u0003X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\f\u00a8\u0006\r"}, d2 = {"Lcom/netease/yunxin/kit/roomkit/impl/model/MemberExtChange;", "Lcom/netease/yunxin/kit/roomkit/impl/model/MemberPropertyChangeEvent;", "source", "Lcom/netease/yunxin/kit/roomkit/impl/model/RoomMemberImpl;", "oldValue", "", "newValue", "(Lcom/netease/yunxin/kit/roomkit/impl/model/RoomMemberImpl;Ljava/lang/String;Ljava/lang/String;)V", "getNewValue", "()Ljava/lang/String;", "getOldValue", "getSource", "()Lcom/netease/yunxin/kit/roomkit/impl/model/RoomMemberImpl;", "roomkit_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class MemberExtChange extends MemberPropertyChangeEvent {
    @Nullable
    private final String newValue;
    @Nullable
    private final String oldValue;
    @NotNull
    private final RoomMemberImpl source;

    public MemberExtChange(@NotNull RoomMemberImpl source, @Nullable String oldValue, @Nullable String newValue) {
        super(null);
        Intrinsics.checkNotNullParameter(source, "source");
        this.source = source;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    // Untyped accessor delegating to the typed source member.
    @Override
    public RoomMemberImpl getSource() {
        return getSourceMember();
    }

    @Override
    @Nullable
    public String getNewValue() {
        return this.newValue;
    }

    @Override
    @Nullable
    public String getOldValue() {
        return this.oldValue;
    }

    @Override
    @NotNull
    public RoomMemberImpl getSourceMember() {
        return this.source;
    }
}
