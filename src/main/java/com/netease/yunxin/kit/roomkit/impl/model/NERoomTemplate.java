package com.netease.yunxin.kit.roomkit.impl.model;

import kotlin.Metadata;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = {"\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\"\n\u0002\u0018\u0002\n\u0002\b\u0004\b\0\u0018\u00002\u00020\u0001B\u0013\u0012\f\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003\u00a2\u0006\u0002\u0010\u0005R\u0017\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0006\u0010\u0007\u00a8\u0006\b"}, d2 = {"Lcom/netease/yunxin/kit/roomkit/impl/model/NERoomTemplate;", "", "roles", "", "Lcom/netease/yunxin/kit/roomkit/impl/model/RoomRole;", "(Ljava/util/Set;)V", "getRoles", "()Ljava/util/Set;", "roomkit_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class NERoomTemplate {
    @NotNull
    private final Set<RoomRole> roles;

    public NERoomTemplate(@NotNull Set<RoomRole> roles) {
        this.roles = roles;
    }

    @NotNull
    public final Set<RoomRole> getRoles() {
        return this.roles;
    }
}
