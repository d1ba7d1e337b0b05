/*
 * Turns an AuthorizationProvider into a new InitRepositoryImpl, packaged as a Kotlin one-argument
 * function object.
 */
package com.netease.yunxin.kit.roomkit.impl.repository;

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Sole-map creator for InitRepository. Each ofRepo call with a provider gets a separate
 * InitRepositoryImpl, so nothing is shared between callers.
 */
final class InitRepositoryCreator extends Lambda<InitRepositoryImpl> implements Function1<AuthorizationProvider, InitRepositoryImpl> {
    /**
     * Holds no state, so all callers can share this instance.
     */
    public static final InitRepositoryCreator INSTANCE = new InitRepositoryCreator();

    /**
     * Arity 1 matches Function1 and the single provider argument.
     */
    public InitRepositoryCreator() {
        super(1);
    }

    @Override
    @NotNull
    public final InitRepositoryImpl invoke(@NotNull AuthorizationProvider authorizationProvider) {
        // Rejects a null provider before construction.
        Intrinsics.checkNotNullParameter(authorizationProvider, "p0");
        // The provider is passed straight to the constructor and not kept by the creator.
        return new InitRepositoryImpl(authorizationProvider);
    }
}
