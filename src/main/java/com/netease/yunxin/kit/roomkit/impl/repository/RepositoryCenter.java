/*
 * Hands out repositories in two ways: shared ones come from a class-keyed Factory through
 * getOrCreate, and per-caller ones are built by passing an AuthorizationProvider to a creator
 * looked up in a fixed class map. The static initializer fills both tables and sets the default
 * server config. Changing that config pushes the new server URL into the shared
 * RetrofitServiceRepository.
 */
package com.netease.yunxin.kit.roomkit.impl.repository;

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider;
import com.netease.yunxin.kit.roomkit.impl.im.IMEventsRepository;
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository;
import com.netease.yunxin.kit.roomkit.impl.utils.Factory;

import kotlin.Metadata;
import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Repository center
 * there are two kinds of repositories
 * 1. shared repository
 * 2. sole(dependent) repository
 */
public final class RepositoryCenter {
    @NotNull
    private static final Factory<BaseRepository> shared;
    @NotNull
    private static final Map<Class<? extends RetrofitRepository<?>>, Function1<AuthorizationProvider, RetrofitRepository<?>>> sole;
    @NotNull
    private static ServerConfig serverConfig;
    @NotNull
    public static final RepositoryCenter INSTANCE;

    static {
        RepositoryCenter repositoryCenter = new RepositoryCenter();
        INSTANCE = repositoryCenter;
        shared = new Factory<>();
        // mapOf yields a read-only map, so only these ten classes are valid for the two-argument
        // ofRepo, and none can be added later.
        sole = (Map) MapsKt.mapOf(TuplesKt.to(AuthRepository.class, AuthRepositoryCreator.INSTANCE), TuplesKt.to(RoomRepository.class, RoomRepositoryCreator.INSTANCE), TuplesKt.to(RtcRepository.class, RtcRepositoryCreator.INSTANCE), TuplesKt.to(LiveRepository.class, LiveRepositoryCreator.INSTANCE), TuplesKt.to(MessageRepository.class, MessageRepositoryCreator.INSTANCE), TuplesKt.to(SeatRepository.class, SeatRepositoryCreator.INSTANCE), TuplesKt.to(InviteRepository.class, InviteRepositoryCreator.INSTANCE), TuplesKt.to(WaitingRoomRepository.class, WaitingRoomRepositoryCreator.INSTANCE), TuplesKt.to(InitRepository.class, InitRepositoryCreator.INSTANCE), TuplesKt.to(NimRepository.class, NimRepositoryCreator.INSTANCE));
        shared.register(IMRepository.class, IMRepositoryCreator.INSTANCE);
        shared.register(RoomEventsRepository.class, RoomEventsRepositoryCreator.INSTANCE);
        shared.register(IMEventsRepository.class, IMEventsRepositoryCreator.INSTANCE);
        shared.register(RetrofitServiceRepository.class, RetrofitServiceRepositoryCreator.INSTANCE);
        // Starting from the default config gives setServerConfig a non-null value to compare
        // against on its first call.
        serverConfig = ServerConfig.Companion.getDEFAULT();
    }

    private RepositoryCenter() {
    }

    @NotNull
    public static <T extends BaseRepository> T ofRepo(@NotNull Class<T> type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return (T) shared.getOrCreate(type);
    }

    @NotNull
    public static ServerConfig getServerConfig() {
        return serverConfig;
    }

    public static void setServerConfig(@NotNull ServerConfig value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // An equal config is ignored, so setting the same value twice never re-sends the server
        // URL.
        if (!Intrinsics.areEqual(serverConfig, value)) {
            serverConfig = value;
            // This relies on RetrofitServiceRepository being registered in the shared factory,
            // which the static initializer does before any call can reach here.
            ofRepo(RetrofitServiceRepository.class).updateServerUrl(value.getServerUrl());
        }
    }

    @NotNull
    public static <T extends RetrofitRepository<?>> T ofRepo(@NotNull Class<T> type, @NotNull AuthorizationProvider authorizationProvider) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(authorizationProvider, "authorizationProvider");
        Function1<AuthorizationProvider, RetrofitRepository<?>> creator = sole.get(type);
        // A class missing from the sole map gives a null creator, and this check throws a
        // NullPointerException instead of returning null.
        Intrinsics.checkNotNull(creator);
        // The creator is invoked on every call with the caller's provider, so the result is tied
        // to that provider.
        return (T) creator.invoke(authorizationProvider);
    }
}
