/*
 * Turns an AuthorizationProvider into a new SeatRepositoryImpl, packaged as a Kotlin one-argument
 * function object.
 */
package com.netease.yunxin.kit.roomkit.impl.repository;

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Creator for SeatRepository in the sole map. Each call builds a new instance tied to the caller's
 * AuthorizationProvider, and nothing is shared.
 */
final class SeatRepositoryCreator extends Lambda<SeatRepositoryImpl> implements Function1<AuthorizationProvider, SeatRepositoryImpl> {
    /**
     * Stateless, so every caller can use this one instance.
     */
    public static final SeatRepositoryCreator INSTANCE = new SeatRepositoryCreator();

    /**
     * Arity 1, matching Function1 and the provider argument.
     */
    public SeatRepositoryCreator() {
        super(1);
    }

    @Override
    @NotNull
    public final SeatRepositoryImpl invoke(@NotNull AuthorizationProvider authorizationProvider) {
        // A null provider fails here, before construction.
        Intrinsics.checkNotNullParameter(authorizationProvider, "p0");
        // The provider goes to the constructor unchanged; the creator keeps neither it nor the
        // result.
        return new SeatRepositoryImpl(authorizationProvider);
    }
}
