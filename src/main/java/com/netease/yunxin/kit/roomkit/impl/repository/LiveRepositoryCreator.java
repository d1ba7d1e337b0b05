/*
 * Supplies LiveRepositoryImpl instances from an AuthorizationProvider through a Kotlin
 * one-argument function object.
 */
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
final class LiveRepositoryCreator extends Lambda<LiveRepositoryImpl> implements Function1<AuthorizationProvider, LiveRepositoryImpl> {
    /**
     * Stateless shared instance; it holds no providers or repositories.
     */
    public static final LiveRepositoryCreator INSTANCE = new LiveRepositoryCreator();

    /**
     * Arity 1 matches the one provider argument of invoke.
     */
    public LiveRepositoryCreator() {
        super(1);
    }

    @Override
    @NotNull
    public final LiveRepositoryImpl invoke(@NotNull AuthorizationProvider authorizationProvider) {
        // Rejects a null provider before construction.
        Intrinsics.checkNotNullParameter(authorizationProvider, "p0");
        // The provider goes straight to the constructor, so the repository works under that
        // authorization.
        return new LiveRepositoryImpl(authorizationProvider);
    }
}
