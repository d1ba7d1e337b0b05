/*
 * Holds the result of one recent-session reliability sync: the roaming timestamp and roaming type
 * read from a response packet, plus per-session reliability records indexed by a key built from
 * session type and ID. parse builds the object from the response and the list of session packets.
 * The response timestamp is set separately through its setter and stays 0 until then. findInfo
 * uses the same key scheme as insertion, so lookups match stored entries.
 */
package com.netease.nimlib.session.reliable;

import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.session.SessionKeyUtil;
import com.netease.nimlib.session.SessionRoamingType;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecentReliableInfo {
    private final long syncRequestRoamingTimestamp;

    /**
     * 请求的类型
     */
    private final SessionRoamingType type;

    /**
     * 收到的同步响应时间戳
     */
    private long syncResponseTimestamp;

    @NonNull
    private final HashMap<String, ReliableSessionInfo> syncSessionReliableInfos;

    private RecentReliableInfo(long rt, SessionRoamingType type) {

        syncRequestRoamingTimestamp = rt;
        this.type = type;
        syncSessionReliableInfos = new HashMap<>();
    }

    public static RecentReliableInfo parse(@NonNull PacketReader recentSyncRespAll, @NonNull List<PacketReader> sessionReliableInfo) {
        // Field 1 of the response is read as the request roaming timestamp and field 2 as the
        // integer code of the roaming type.
        long recentKey = recentSyncRespAll.getLong(1);
        int typeInt = recentSyncRespAll.getInteger(2);
        SessionRoamingType type = SessionRoamingType.fromValue(typeInt);
        RecentReliableInfo allReliable = new RecentReliableInfo(recentKey, type);
        for (PacketReader reader : sessionReliableInfo) {
            ReliableSessionInfo info = ReliableSessionInfo.fromPacket(reader);
            // Entries lacking a session ID or type are dropped, since both are needed to build the
            // map key.
            if (info != null &&
                    info.getSessionId() != null && info.getSessionType() != null) {
                allReliable.addInfo(info);
            }
        }
        return allReliable;
    }

    public SessionRoamingType getType() {
        return type;
    }

    public void setSyncResponseTimestamp(long timestamp) {
        this.syncResponseTimestamp = timestamp;
    }

    @Nullable
    public ReliableSessionInfo findInfo(String sessionId, SessionTypeEnum sessionType) {
        String key = SessionKeyUtil.buildKey(sessionType, sessionId);
        return syncSessionReliableInfos.get(key);
    }

    private void addInfo(ReliableSessionInfo info) {
        if (info == null) return;
        String key = SessionKeyUtil.buildKey(info.getSessionType(), info.getSessionId());
        // A later entry with the same type and ID replaces the earlier one.
        syncSessionReliableInfos.put(key, info);
    }


    public long getSyncResponseTimestamp() {
        return syncResponseTimestamp;
    }

    /**
     * Returns the internal map itself, so changes made by callers affect this object.
     */
    public Map<String, ReliableSessionInfo> getSyncSessionReliableInfos() {
        return syncSessionReliableInfos;
    }

    @Override
    public String toString() {
        return "RecentReliableInfo{" +
                "syncRequestRoamingTimestamp=" + syncRequestRoamingTimestamp +
                ", type=" + type +
                ", syncResponseTimestamp=" + syncResponseTimestamp +
                ", syncSessionReliableInfos=" + syncSessionReliableInfos +
                '}';
    }
}
