package com.netease.yunxin.kit.roomkit.impl.model;

import com.netease.yunxin.kit.roomkit.impl.utils.MapChangeDetail;

import kotlin.Metadata;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = {"\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010$\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\n\b\0\u0018\u00002\u00020\u0001BQ\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0016\u0010\u0004\u001a\u0012\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00070\u0005j\u0002`\b\u0012\u0016\u0010\t\u001a\u0012\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00070\u0005j\u0002`\b\u0012\u0012\u0010\n\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00070\u000b\u00a2\u0006\u0002\u0010\fJ\b\u0010\u0014\u001a\u00020\u0006H\u0016R\u001d\u0010\n\u001a\u000e\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00070\u000b\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u000eR$\u0010\t\u001a\u0012\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00070\u0005j\u0002`\bX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u000f\u0010\u0010R$\u0010\u0004\u001a\u0012\u0012\u0004\u0012\u00020\u0006\u0012\u0004\u0012\u00020\u00070\u0005j\u0002`\bX\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\u0010R\u0014\u0010\u0002\u001a\u00020\u0003X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0012\u0010\u0013\u00a8\u0006\u0015"}, d2 = {"Lcom/netease/yunxin/kit/roomkit/impl/model/MemberPropertyChange;", "Lcom/netease/yunxin/kit/roomkit/impl/model/MemberPropertyChangeEvent;", "source", "Lcom/netease/yunxin/kit/roomkit/impl/model/RoomMemberImpl;", "oldValue", "", "", "Lcom/netease/yunxin/kit/roomkit/impl/model/NERoomPropertyHolder;", "Lcom/netease/yunxin/kit/roomkit/impl/model/PropertyHolderMap;", "newValue", "detail", "Lcom/netease/yunxin/kit/roomkit/impl/utils/MapChangeDetail;", "(Lcom/netease/yunxin/kit/roomkit/impl/model/RoomMemberImpl;Ljava/util/Map;Ljava/util/Map;Lcom/netease/yunxin/kit/roomkit/impl/utils/MapChangeDetail;)V", "getDetail", "()Lcom/netease/yunxin/kit/roomkit/impl/utils/MapChangeDetail;", "getNewValue", "()Ljava/util/Map;", "getOldValue", "getSource", "()Lcom/netease/yunxin/kit/roomkit/impl/model/RoomMemberImpl;", "toString", "roomkit_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class MemberPropertyChange extends MemberPropertyChangeEvent {
    @NotNull
    private final RoomMemberImpl source;
    @NotNull
    private final Map<String, NERoomPropertyHolder> oldValue;
    @NotNull
    private final Map<String, NERoomPropertyHolder> newValue;
    @NotNull
    private final MapChangeDetail<String, NERoomPropertyHolder> detail;

    public MemberPropertyChange(@NotNull RoomMemberImpl source, @NotNull Map<String, NERoomPropertyHolder> oldValue,
                                @NotNull Map<String, NERoomPropertyHolder> newValue,
                                @NotNull MapChangeDetail<String, NERoomPropertyHolder> detail) {
        super(null);
        this.source = source;
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.detail = detail;
    }

    @Override
    public RoomMemberImpl getSource() {
        return getSourceMember();
    }

    @NotNull
    @Override
    public Map<String, NERoomPropertyHolder> getNewValue() {
        return this.newValue;
    }

    @NotNull
    @Override
    public Map<String, NERoomPropertyHolder> getOldValue() {
        return this.oldValue;
    }

    @NotNull
    @Override
    public RoomMemberImpl getSourceMember() {
        return this.source;
    }

    @NotNull
    public final MapChangeDetail<String, NERoomPropertyHolder> getDetail() {
        return this.detail;
    }

    @NotNull
    @Override
    public String toString() {
        return MemberPropertyChange.class.getSimpleName() + "(" + getSourceMember().getUserUuid() + ", " + getSourceMember().getName() + ", " + this.detail + ")";
    }
}
