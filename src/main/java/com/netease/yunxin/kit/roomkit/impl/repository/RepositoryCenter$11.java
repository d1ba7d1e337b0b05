package com.netease.yunxin.kit.roomkit.impl.repository;

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Creator stored under InviteRepository in the sole map. ofRepo casts its result to that type, so
 * the impl must keep implementing it.
 */
final class RepositoryCenter$11 extends Lambda<InviteRepositoryImpl> implements Function1<AuthorizationProvider, InviteRepositoryImpl> {
    public static final RepositoryCenter$11 INSTANCE = new RepositoryCenter$11();

    public RepositoryCenter$11() {
        super(1);
    }

    @Override
    @NotNull
    public final InviteRepositoryImpl invoke(@NotNull AuthorizationProvider authorizationProvider) {
        // A null provider fails fast here.
        Intrinsics.checkNotNullParameter(authorizationProvider, "p0");
        return new InviteRepositoryImpl(authorizationProvider);
    }
}
