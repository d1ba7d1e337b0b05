package com.netease.yunxin.kit.corekit.report;

import kotlin.Metadata;

import kotlin.collections.MapsKt;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 带模块信息和用户ID信息的事件
 */
@Metadata(d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010$\n\u0002\u0010\0\n\0\b\0\u0018\u00002\u00020\u0001B\u001f\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0001\u00a2\u0006\u0002\u0010\u0007J\b\u0010\u0012\u001a\u0004\u0018\u00010\u0005J\u0014\u0010\u0013\u001a\u000e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u00150\u0014H\u0016R\u000e\u0010\u0006\u001a\u00020\u0001X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0012\u0010\b\u001a\u00020\u0005X\u0096\u0005\u00a2\u0006\u0006\u001a\u0004\b\t\u0010\nR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\fR\u000e\u0010\r\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0012\u0010\u000e\u001a\u00020\u000fX\u0096\u0005\u00a2\u0006\u0006\u001a\u0004\b\u0010\u0010\u0011R\u0010\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0016", d2 = {"Lcom/netease/yunxin/kit/corekit/report/ModuleUserEvent;",
        "Lcom/netease/yunxin/kit/corekit/report/Event;", "moduleInfo",
        "Lcom/netease/yunxin/kit/corekit/report/ModuleInfo;", "userId", "", "event",
        "(Lcom/netease/yunxin/kit/corekit/report/ModuleInfo;Ljava/lang/String;Lcom/netease/yunxin/kit/corekit/report/Event;)V",
        "eventId", "getEventId", "()Ljava/lang/String;", "getModuleInfo",
        "()Lcom/netease/yunxin/kit/corekit/report/ModuleInfo;", "networkType", "priority",
        "Lcom/netease/yunxin/kit/corekit/report/EventPriority;", "getPriority",
        "()Lcom/netease/yunxin/kit/corekit/report/EventPriority;", "getAppKey", "toMap", "", "", "corekit_release"}, k = 1, mv = {1,
        6, 0}, xi = 48)
public final class ModuleUserEvent implements Event {

    @NotNull
    private final ModuleInfo moduleInfo;
    @Nullable
    private final String userId;
    @NotNull
    private final Event event;
    @NotNull
    private final String networkType;

    public ModuleUserEvent(@NotNull ModuleInfo moduleInfo, @Nullable String userId,
            @NotNull Event event) {
        this.moduleInfo = moduleInfo;
        this.userId = userId;
        this.event = event;
        networkType = NetworkTypeProvider.INSTANCE.getNetworkType();
    }

    @Override
    @NotNull
    public Map<String, Object> toMap() {
        Map map = MapsKt.createMapBuilder();
        XKitReporterKt.putIfNotEmpty(map, "userId", userId);
        map.put("networkType", networkType);
        map.putAll(event.toMap());
        map.putAll(moduleInfo.toMap());
        return MapsKt.build(map);
    }

    @Nullable
    public final String getAppKey() {
        return moduleInfo.getAppKey();
    }

    @Override
    @NotNull
    public String getEventId() {
        return event.getEventId();
    }

    @NotNull
    public final ModuleInfo getModuleInfo() {
        return moduleInfo;
    }

    @Override
    @NotNull
    public EventPriority getPriority() {
        return event.getPriority();
    }
}
