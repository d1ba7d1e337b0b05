package com.netease.yunxin.kit.roomkit.impl.model;

import kotlin.Metadata;

import kotlin.collections.SetsKt;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0013\n\u0002\u0010\"\n\u0002\b\u0005\b\u00c0\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000e\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0010\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0011\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0012\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0013\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0014\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0015\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0016\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u0017\u0010\u0017\u001a\b\u0012\u0004\u0012\u00020\u00040\u0018\u00a2\u0006\b\n\0\u001a\u0004\b\u0019\u0010\u001aR\u0017\u0010\u001b\u001a\b\u0012\u0004\u0012\u00020\u00040\u0018\u00a2\u0006\b\n\0\u001a\u0004\b\u001c\u0010\u001a\u00a8\u0006\u001d"}, d2 = {"Lcom/netease/yunxin/kit/roomkit/impl/model/PropertyKeys;", "", "()V", "ANNOTATION", "", "ANNOTATION_STATE", "AUDIO_DISCONNECTED", "BLACKLIST", "CHATROOM", "LIVE", "LOCK", "MUTE", "RECORD", "ROOM_PROFILE", "RTC", "SEAT", "SEAT_APPLY_MODE", "SEAT_COUNT", "SEAT_INVITE_MODE", "SIP", "WAITING_ROOM", "WHITEBOARD", "WHITEBOARD_SHARING_UUID", "internalUseMemberPropertyKeys", "", "getInternalUseMemberPropertyKeys", "()Ljava/util/Set;", "internalUseRoomPropertyKeys", "getInternalUseRoomPropertyKeys", "roomkit_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class PropertyKeys {
    @NotNull
    public static final String ANNOTATION = "annotation";
    @NotNull
    public static final String ANNOTATION_STATE = "annotationState";
    @NotNull
    public static final String AUDIO_DISCONNECTED = "audioDisconnected";
    @NotNull
    public static final String BLACKLIST = "blacklist";
    @NotNull
    public static final String CHATROOM = "chatRoom";
    @NotNull
    public static final String LIVE = "live";
    @NotNull
    public static final String LOCK = "lock";
    @NotNull
    public static final String MUTE = "mute";
    @NotNull
    public static final String RECORD = "record";
    @NotNull
    public static final String ROOM_PROFILE = "roomProfile";
    @NotNull
    public static final String RTC = "rtc";
    @NotNull
    public static final String SEAT = "roomSeat";
    @NotNull
    public static final String SEAT_APPLY_MODE = "applyMode";
    @NotNull
    public static final String SEAT_COUNT = "seatCount";
    @NotNull
    public static final String SEAT_INVITE_MODE = "inviteMode";
    @NotNull
    public static final String SIP = "sip";
    @NotNull
    public static final String WAITING_ROOM = "waitingRoom";
    @NotNull
    public static final String WHITEBOARD = "whiteboard";
    @NotNull
    public static final String WHITEBOARD_SHARING_UUID = "wbSharingUuid";
    @NotNull
    public static final PropertyKeys INSTANCE = new PropertyKeys();
    @NotNull
    public static final Set<String> internalUseMemberPropertyKeys = SetsKt.setOf("audioDisconnected");
    @NotNull
    public static final Set<String> internalUseRoomPropertyKeys = SetsKt.setOf(new String[]{"lock", "wbSharingUuid", "sip", "roomSeat", "roomProfile", "waitingRoom", "blacklist"});

    private PropertyKeys() {
    }

    @NotNull
    public final Set<String> getInternalUseMemberPropertyKeys() {
        return internalUseMemberPropertyKeys;
    }

    @NotNull
    public final Set<String> getInternalUseRoomPropertyKeys() {
        return internalUseRoomPropertyKeys;
    }
}
