package com.netease.yunxin.kit.roomkit.impl.repository;

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Sole-map creator for LiveRepository. Every call returns a fresh instance bound to the given
 * AuthorizationProvider, never a cached one.
 */
final class RepositoryCenter$8 extends Lambda<LiveRepositoryImpl> implements Function1<AuthorizationProvider, LiveRepositoryImpl> {
    public static final RepositoryCenter$8 INSTANCE = new RepositoryCenter$8();

    public RepositoryCenter$8() {
        super(1);
    }

    @Override
    @NotNull
    public final LiveRepositoryImpl invoke(@NotNull AuthorizationProvider authorizationProvider) {
        // Rejects a null provider before construction.
        Intrinsics.checkNotNullParameter(authorizationProvider, "p0");
        return new LiveRepositoryImpl(authorizationProvider);
    }
}
