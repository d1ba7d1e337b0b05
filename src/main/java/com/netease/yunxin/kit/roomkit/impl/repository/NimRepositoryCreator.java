/*
 * Builds a NimRepositoryImpl from an AuthorizationProvider, packaged as a Kotlin one-argument
 * function object.
 */
package com.netease.yunxin.kit.roomkit.impl.repository;

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Creator under NimRepository in the sole map. The result is cast to that key type, so the impl
 * must implement it.
 */
final class NimRepositoryCreator extends Lambda<NimRepositoryImpl> implements Function1<AuthorizationProvider, NimRepositoryImpl> {
    /**
     * Holds no state, so one instance is shared by all callers.
     */
    public static final NimRepositoryCreator INSTANCE = new NimRepositoryCreator();

    /**
     * Arity 1, matching Function1 and the provider argument of invoke.
     */
    public NimRepositoryCreator() {
        super(1);
    }

    @Override
    @NotNull
    public final NimRepositoryImpl invoke(@NotNull AuthorizationProvider authorizationProvider) {
        // A null provider fails here.
        Intrinsics.checkNotNullParameter(authorizationProvider, "p0");
        // The given provider is handed to the constructor unchanged.
        return new NimRepositoryImpl(authorizationProvider);
    }
}
