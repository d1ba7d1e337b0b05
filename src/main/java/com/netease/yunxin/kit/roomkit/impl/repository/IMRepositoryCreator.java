/*
 * Constructs an IMRepositoryImpl with no arguments, as a no-argument function object.
 */
package com.netease.yunxin.kit.roomkit.impl.repository;

import com.netease.yunxin.kit.roomkit.impl.im.IMRepository;
import com.netease.yunxin.kit.roomkit.impl.im.IMRepositoryImpl;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Creator registered in the shared factory for IMRepository. It takes no arguments, and the
 * RoomEventsRepository and IMEventsRepository creators depend on it.
 */
final class IMRepositoryCreator extends Lambda<IMRepository> implements Function0<IMRepository> {
    /**
     * Shared stateless instance.
     */
    public static final IMRepositoryCreator INSTANCE = new IMRepositoryCreator();

    /**
     * Arity 0 for the argument-free invoke.
     */
    public IMRepositoryCreator() {
        super(0);
    }

    @Override
    @NotNull
    public final IMRepository invoke() {
        // The creator passes nothing in; each call builds a new instance.
        return new IMRepositoryImpl();
    }
}
