package com.netease.yunxin.kit.roomkit.api;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0080T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0006", d2 = {"Lcom/netease/yunxin/kit/roomkit/api/NERoomBuiltinRole;",
        "", "()V", "COMMON", "", "OBSERVER", "roomkit_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class NERoomBuiltinRole {

    @NotNull
    public static final String COMMON = "ADA39917066A48989A77";
    @NotNull
    public static final String OBSERVER = "2E57BC78A5854B26AD3C";

    @NotNull
    public static final NERoomBuiltinRole INSTANCE = new NERoomBuiltinRole();

    private NERoomBuiltinRole() {
    }
}
