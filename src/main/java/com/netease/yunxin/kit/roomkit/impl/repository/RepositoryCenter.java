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
@Metadata(d1 = "\u00006\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0007\b\u00c0\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J#\u0010\u0013\u001a\u0002H\u0014\"\b\b\0\u0010\u0014*\u00020\f2\f\u0010\u0015\u001a\b\u0012\u0004\u0012\u0002H\u00140\u000f\u00a2\u0006\u0002\u0010\u0016J/\u0010\u0013\u001a\u0002H\u0014\"\f\b\0\u0010\u0014*\u0006\u0012\u0002\b\u00030\u00102\f\u0010\u0015\u001a\b\u0012\u0004\u0012\u0002H\u00140\u000f2\u0006\u0010\u0017\u001a\u00020\u0012\u00a2\u0006\u0002\u0010\u0018R$\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0004@FX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0006\u0010\u0007\"\u0004\b\b\u0010\tR\u0014\u0010\n\u001a\b\u0012\u0004\u0012\u00020\f0\u000bX\u0082\u0004\u00a2\u0006\u0002\n\0R6\u0010\r\u001a*\u0012\u0010\u0012\u000e\u0012\n\b\u0001\u0012\u0006\u0012\u0002\b\u00030\u00100\u000f\u0012\u0014\u0012\u0012\u0012\u0004\u0012\u00020\u0012\u0012\b\u0012\u0006\u0012\u0002\b\u00030\u00100\u00110\u000eX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0019", d2 = {"Lcom/netease/yunxin/kit/roomkit/impl/repository/RepositoryCenter;", "", "()V", "value", "Lcom/netease/yunxin/kit/roomkit/impl/repository/ServerConfig;", "serverConfig", "getServerConfig", "()Lcom/netease/yunxin/kit/roomkit/impl/repository/ServerConfig;", "setServerConfig", "(Lcom/netease/yunxin/kit/roomkit/impl/repository/ServerConfig;)V", "shared", "Lcom/netease/yunxin/kit/roomkit/impl/utils/Factory;", "Lcom/netease/yunxin/kit/roomkit/impl/repository/BaseRepository;", "sole", "", "Ljava/lang/Class;", "Lcom/netease/yunxin/kit/roomkit/impl/repository/RetrofitRepository;", "Lkotlin/Function1;", "Lcom/netease/yunxin/kit/roomkit/impl/AuthorizationProvider;", "ofRepo", "T", "type", "(Ljava/lang/Class;)Lcom/netease/yunxin/kit/roomkit/impl/repository/BaseRepository;", "authorizationProvider", "(Ljava/lang/Class;Lcom/netease/yunxin/kit/roomkit/impl/AuthorizationProvider;)Lcom/netease/yunxin/kit/roomkit/impl/repository/RetrofitRepository;", "roomkit_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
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
        sole = (Map) MapsKt.mapOf(TuplesKt.to(AuthRepository.class, RepositoryCenter$5.INSTANCE), TuplesKt.to(RoomRepository.class, RepositoryCenter$6.INSTANCE), TuplesKt.to(RtcRepository.class, RepositoryCenter$7.INSTANCE), TuplesKt.to(LiveRepository.class, RepositoryCenter$8.INSTANCE), TuplesKt.to(MessageRepository.class, RepositoryCenter$9.INSTANCE), TuplesKt.to(SeatRepository.class, RepositoryCenter$10.INSTANCE), TuplesKt.to(InviteRepository.class, RepositoryCenter$11.INSTANCE), TuplesKt.to(WaitingRoomRepository.class, RepositoryCenter$12.INSTANCE), TuplesKt.to(InitRepository.class, RepositoryCenter$13.INSTANCE), TuplesKt.to(NimRepository.class, RepositoryCenter$14.INSTANCE));
        shared.register(IMRepository.class, RepositoryCenter$1.INSTANCE);
        shared.register(RoomEventsRepository.class, RepositoryCenter$2.INSTANCE);
        shared.register(IMEventsRepository.class, RepositoryCenter$3.INSTANCE);
        shared.register(RetrofitServiceRepository.class, RepositoryCenter$4.INSTANCE);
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
        if (!Intrinsics.areEqual(serverConfig, value)) {
            serverConfig = value;
            ofRepo(RetrofitServiceRepository.class).updateServerUrl(value.getServerUrl());
        }
    }

    @NotNull
    public static <T extends RetrofitRepository<?>> T ofRepo(@NotNull Class<T> type, @NotNull AuthorizationProvider authorizationProvider) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(authorizationProvider, "authorizationProvider");
        Function1<AuthorizationProvider, RetrofitRepository<?>> creator = sole.get(type);
        Intrinsics.checkNotNull(creator);
        return (T) creator.invoke(authorizationProvider);
    }
}
