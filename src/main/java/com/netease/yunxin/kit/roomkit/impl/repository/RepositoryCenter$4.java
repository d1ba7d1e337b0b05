package com.netease.yunxin.kit.roomkit.impl.repository;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * No-argument creator for RetrofitServiceRepository. When the config changes, setServerConfig
 * calls updateServerUrl on the instance ofRepo returns.
 */
final class RepositoryCenter$4 extends Lambda<RetrofitServiceRepositoryImpl> implements Function0<RetrofitServiceRepositoryImpl> {
    public static final RepositoryCenter$4 INSTANCE = new RepositoryCenter$4();

    public RepositoryCenter$4() {
        super(0);
    }

    @Override
    @NotNull
    public final RetrofitServiceRepositoryImpl invoke() {
        return new RetrofitServiceRepositoryImpl();
    }
}
