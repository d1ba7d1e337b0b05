/*
 * Constructs a RetrofitServiceRepositoryImpl with no arguments as a no-argument function object;
 * RetrofitRepository.remote reaches its services through the instance RepositoryCenter returns for
 * this type.
 */
package com.netease.yunxin.kit.roomkit.impl.repository;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * No-argument creator for RetrofitServiceRepository. When the config changes, setServerConfig
 * calls updateServerUrl on the instance ofRepo returns.
 */
final class RetrofitServiceRepositoryCreator extends Lambda<RetrofitServiceRepositoryImpl> implements Function0<RetrofitServiceRepositoryImpl> {
    /**
     * Shared stateless instance.
     */
    public static final RetrofitServiceRepositoryCreator INSTANCE = new RetrofitServiceRepositoryCreator();

    /**
     * Arity 0 for the argument-free invoke.
     */
    public RetrofitServiceRepositoryCreator() {
        super(0);
    }

    @Override
    @NotNull
    public final RetrofitServiceRepositoryImpl invoke() {
        return new RetrofitServiceRepositoryImpl();
    }
}
