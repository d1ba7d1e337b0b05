// Stand-in for the IM SDK's session type, with the values the project names and the number each is sent as.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    /**
     * ChatRoom is 1 here; in the IM SDK, Team is 1.
     */
    None(-1), P2P(0), ChatRoom(1);

    private final int value;

    SessionTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The type sent as this number, or null for a number no type has. */
    public static SessionTypeEnum typeOfValue(int value) {
        for (SessionTypeEnum type : values()) {
            if (type.value == value) return type;
        }
        return null;
    }
}
