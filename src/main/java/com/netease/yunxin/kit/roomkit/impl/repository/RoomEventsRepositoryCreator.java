/*
 * Makes a RoomEventsRepositoryImpl around the IMRepository that RepositoryCenter provides,
 * packaged as a no-argument function object.
 */
package com.netease.yunxin.kit.roomkit.impl.repository;

import com.netease.yunxin.kit.roomkit.impl.im.IMRepository;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Declared as returning the interface, so callers see RoomEventsRepository rather than the impl.
 */
final class RoomEventsRepositoryCreator extends Lambda<RoomEventsRepository> implements Function0<RoomEventsRepository> {
    public static final RoomEventsRepositoryCreator INSTANCE = new RoomEventsRepositoryCreator();

    /**
     * Arity 0, as Function0 requires.
     */
    public RoomEventsRepositoryCreator() {
        super(0);
    }

    @Override
    @NotNull
    public final RoomEventsRepository invoke() {
        // Resolves IMRepository through the shared factory. It must stay registered there, or this
        // creator cannot build its dependency.
        return new RoomEventsRepositoryImpl(RepositoryCenter.INSTANCE.ofRepo(IMRepository.class));
    }
}
