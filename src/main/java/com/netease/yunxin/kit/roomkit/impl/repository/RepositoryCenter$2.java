package com.netease.yunxin.kit.roomkit.impl.repository;

import com.netease.yunxin.kit.roomkit.impl.im.IMRepository;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class RepositoryCenter$2 extends Lambda<RoomEventsRepository> implements Function0<RoomEventsRepository> {
    public static final RepositoryCenter$2 INSTANCE = new RepositoryCenter$2();

    public RepositoryCenter$2() {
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
