/*
 * Packages construction of MessageRepositoryImpl from an AuthorizationProvider as a Kotlin
 * one-argument function object.
 */
package com.netease.yunxin.kit.roomkit.impl.repository;

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Creator under MessageRepository in the sole map. Each call builds a separate
 * MessageRepositoryImpl for the caller's AuthorizationProvider.
 */
final class MessageRepositoryCreator extends Lambda<MessageRepositoryImpl> implements Function1<AuthorizationProvider, MessageRepositoryImpl> {
    /**
     * The one stateless instance that callers share.
     */
    public static final MessageRepositoryCreator INSTANCE = new MessageRepositoryCreator();

    public MessageRepositoryCreator() {
        // Arity 1 and this descriptor must match the constructor used in invoke.
        super(1);
    }

    @Override
    @NotNull
    public final MessageRepositoryImpl invoke(@NotNull AuthorizationProvider authorizationProvider) {
        // Runs before construction, so a null provider from Java throws a NullPointerException
        // naming the parameter p0 instead of reaching the constructor.
        Intrinsics.checkNotNullParameter(authorizationProvider, "p0");
        // A new instance on every call; the creator keeps no reference to it.
        return new MessageRepositoryImpl(authorizationProvider);
    }
}
