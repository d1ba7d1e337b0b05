package com.netease.yunxin.kit.roomkit.impl.repository;

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Sole-map creator for WaitingRoomRepository. It builds one new instance per call, bound to the
 * given AuthorizationProvider rather than cached.
 */
final class RepositoryCenter$12 extends Lambda<WaitingRoomRepositoryImpl> implements Function1<AuthorizationProvider, WaitingRoomRepositoryImpl> {
    public static final RepositoryCenter$12 INSTANCE = new RepositoryCenter$12();

    public RepositoryCenter$12() {
        // Arity 1 and this descriptor must match the one-argument constructor used in invoke.
        super(1);
    }

    @Override
    @NotNull
    public final WaitingRoomRepositoryImpl invoke(@NotNull AuthorizationProvider authorizationProvider) {
        Intrinsics.checkNotNullParameter(authorizationProvider, "p0");
        return new WaitingRoomRepositoryImpl(authorizationProvider);
    }
}
