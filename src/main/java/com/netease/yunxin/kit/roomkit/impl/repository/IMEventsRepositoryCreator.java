/*
 * Builds an IMEventsRepositoryImpl on top of the IMRepository that RepositoryCenter hands out, as
 * a no-argument function object; asking for this repository therefore also resolves IMRepository.
 */
package com.netease.yunxin.kit.roomkit.impl.repository;

import com.netease.yunxin.kit.roomkit.impl.im.IMEventsRepository;
import com.netease.yunxin.kit.roomkit.impl.im.IMEventsRepositoryImpl;
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Shared-factory creator for IMEventsRepository.
 */
final class IMEventsRepositoryCreator extends Lambda<IMEventsRepository> implements Function0<IMEventsRepository> {
    /**
     * One stateless instance serves every call.
     */
    public static final IMEventsRepositoryCreator INSTANCE = new IMEventsRepositoryCreator();

    /**
     * Arity 0, as Function0 and the argument-free invoke require.
     */
    public IMEventsRepositoryCreator() {
        super(0);
    }

    /**
     * Declares the interface type, so callers see only IMEventsRepository.
     */
    @Override
    @NotNull
    public final IMEventsRepository invoke() {
        // Takes its IMRepository from the shared factory rather than constructing one, so it uses
        // whatever instance ofRepo returns.
        return new IMEventsRepositoryImpl(RepositoryCenter.INSTANCE.ofRepo(IMRepository.class));
    }
}
