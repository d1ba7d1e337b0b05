// Stand-in for the IM library's roaming type of a recent-session sync request, with the number it is sent as.
package com.netease.nimlib.session;

public enum SessionRoamingType {
    NONE(0), RECENT(1), ALL(2);

    private final int value;

    SessionRoamingType(int value) {
        this.value = value;
    }

    /** The type sent as this number, or null for a number no type has. */
    public static SessionRoamingType fromValue(int value) {
        for (SessionRoamingType type : values()) {
            if (type.value == value) return type;
        }
        return null;
    }
}
