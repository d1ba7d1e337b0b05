/*
 * Wraps the AuthRepositoryImpl constructor as a Kotlin one-argument function object, so Kotlin
 * code can hold it as an (AuthorizationProvider) -> AuthRepositoryImpl value.
 */
package com.netease.yunxin.kit.roomkit.impl.repository;

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Creator under AuthRepository in the sole map. Each call yields a new AuthRepositoryImpl bound to
 * the given provider, and it is never cached.
 */
final class AuthRepositoryCreator extends Lambda<AuthRepositoryImpl> implements Function1<AuthorizationProvider, AuthRepositoryImpl> {
    /**
     * Stateless, so this one instance can serve every call.
     */
    public static final AuthRepositoryCreator INSTANCE = new AuthRepositoryCreator();

    /**
     * Arity 1, matching Function1 and the single provider argument of invoke.
     */
    public AuthRepositoryCreator() {
        super(1);
    }

    @Override
    @NotNull
    public final AuthRepositoryImpl invoke(@NotNull AuthorizationProvider authorizationProvider) {
        // Fails fast on a null provider.
        Intrinsics.checkNotNullParameter(authorizationProvider, "p0");
        return new AuthRepositoryImpl(authorizationProvider);
    }
}
