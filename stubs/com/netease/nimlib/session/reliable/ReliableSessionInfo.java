// Stand-in for the IM library's reliable info of one session in a sync response: tag 1 holds the session
// type's number, tag 2 the session id; the rest of the packet is kept as it came.
package com.netease.nimlib.session.reliable;

import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class ReliableSessionInfo {
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final String properties;

    private ReliableSessionInfo(String sessionId, SessionTypeEnum sessionType, String properties) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.properties = properties;
    }

    /** Null for no packet; a missing or unknown type, or a missing id, reads as null. */
    public static ReliableSessionInfo fromPacket(PacketReader packet) {
        if (packet == null) return null;
        SessionTypeEnum type = packet.getString(1) == null ? null : SessionTypeEnum.typeOfValue(packet.getInteger(1));
        return new ReliableSessionInfo(packet.getString(2), type, packet.toString());
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String toString() {
        return "ReliableSessionInfo" + properties;
    }
}
