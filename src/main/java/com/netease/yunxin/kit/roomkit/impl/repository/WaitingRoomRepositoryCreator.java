/*
 * Wraps construction of WaitingRoomRepositoryImpl from an AuthorizationProvider as a Kotlin
 * one-argument function object.
 */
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
final class WaitingRoomRepositoryCreator extends Lambda<WaitingRoomRepositoryImpl> implements Function1<AuthorizationProvider, WaitingRoomRepositoryImpl> {
    /**
     * Holds no state, so this one instance can be shared.
     */
    public static final WaitingRoomRepositoryCreator INSTANCE = new WaitingRoomRepositoryCreator();

    public WaitingRoomRepositoryCreator() {
        // Arity 1 and this descriptor must match the one-argument constructor used in invoke.
        super(1);
    }

    @Override
    @NotNull
    public final WaitingRoomRepositoryImpl invoke(@NotNull AuthorizationProvider authorizationProvider) {
        // Runs first, so a null provider passed from Java throws a NullPointerException naming p0
        // instead of reaching the constructor.
        Intrinsics.checkNotNullParameter(authorizationProvider, "p0");
        // The provider is passed on unchanged.
        return new WaitingRoomRepositoryImpl(authorizationProvider);
    }
}
