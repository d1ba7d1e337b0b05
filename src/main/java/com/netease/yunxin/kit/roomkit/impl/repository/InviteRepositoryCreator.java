/*
 * Wraps construction of InviteRepositoryImpl from an AuthorizationProvider as a Kotlin
 * one-argument function object.
 */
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
final class InviteRepositoryCreator extends Lambda<InviteRepositoryImpl> implements Function1<AuthorizationProvider, InviteRepositoryImpl> {
    /**
     * A single stateless instance serves every caller.
     */
    public static final InviteRepositoryCreator INSTANCE = new InviteRepositoryCreator();

    /**
     * Arity 1, as Function1 requires for the provider argument.
     */
    public InviteRepositoryCreator() {
        super(1);
    }

    @Override
    @NotNull
    public final InviteRepositoryImpl invoke(@NotNull AuthorizationProvider authorizationProvider) {
        // A null provider fails fast here.
        Intrinsics.checkNotNullParameter(authorizationProvider, "p0");
        // Returns a new instance on each call; the creator itself keeps neither it nor the
        // provider.
        return new InviteRepositoryImpl(authorizationProvider);
    }
}
