/*
 * Builds an RtcRepositoryImpl from an AuthorizationProvider, as a Kotlin one-argument function
 * object.
 */
package com.netease.yunxin.kit.roomkit.impl.repository;

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Creator under RtcRepository in the sole map. The result is cast to that key type, so
 * RtcRepositoryImpl must keep implementing it.
 */
final class RtcRepositoryCreator extends Lambda<RtcRepositoryImpl> implements Function1<AuthorizationProvider, RtcRepositoryImpl> {
    /**
     * Holds no state, so this single instance can be shared by every caller.
     */
    public static final RtcRepositoryCreator INSTANCE = new RtcRepositoryCreator();

    /**
     * Arity 1 for the single provider argument.
     */
    public RtcRepositoryCreator() {
        super(1);
    }

    @Override
    @NotNull
    public final RtcRepositoryImpl invoke(@NotNull AuthorizationProvider authorizationProvider) {
        // A null provider fails here.
        Intrinsics.checkNotNullParameter(authorizationProvider, "p0");
        // Each call returns a new repository bound to the given provider.
        return new RtcRepositoryImpl(authorizationProvider);
    }
}
