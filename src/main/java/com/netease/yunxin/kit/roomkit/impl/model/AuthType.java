package com.netease.yunxin.kit.roomkit.impl.model;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0003\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0007"}, d2 = {"Lcom/netease/yunxin/kit/roomkit/impl/model/AuthType;", "", "()V", "IM_DYNAMIC_AUTH_TYPE_VALUE", "", "IM_STATIC_AUTH_TYPE_VALUE", "NEROOM_DYNAMIC_AUTH_TYPE_VALUE", "roomkit_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class AuthType {
    @NotNull
    public static final String IM_DYNAMIC_AUTH_TYPE_VALUE = "4";
    @NotNull
    public static final String IM_STATIC_AUTH_TYPE_VALUE = "3";
    @NotNull
    public static final AuthType INSTANCE = new AuthType();
    @NotNull
    public static final String NEROOM_DYNAMIC_AUTH_TYPE_VALUE = "1";

    private AuthType() {
    }
}
