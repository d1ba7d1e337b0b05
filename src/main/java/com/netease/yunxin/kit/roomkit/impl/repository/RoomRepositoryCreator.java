/*
 * Wraps construction of RoomRepositoryImpl from an AuthorizationProvider as a Kotlin one-argument
 * function object.
 */
package com.netease.yunxin.kit.roomkit.impl.repository;

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Sole-map creator for RoomRepository. It builds a new instance per call, so state is not shared
 * across providers.
 */
final class RoomRepositoryCreator extends Lambda<RoomRepositoryImpl> implements Function1<AuthorizationProvider, RoomRepositoryImpl> {
    /**
     * One stateless instance serves every caller.
     */
    public static final RoomRepositoryCreator INSTANCE = new RoomRepositoryCreator();

    public RoomRepositoryCreator() {
        // Arity 1 and this descriptor must match the constructor used in invoke.
        super(1);
    }

    @Override
    @NotNull
    public final RoomRepositoryImpl invoke(@NotNull AuthorizationProvider authorizationProvider) {
        // Runs before construction: a null provider passed from Java throws a NullPointerException
        // naming p0.
        Intrinsics.checkNotNullParameter(authorizationProvider, "p0");
        // The provider is handed over unchanged, and the creator keeps no reference to the result.
        return new RoomRepositoryImpl(authorizationProvider);
    }
}
