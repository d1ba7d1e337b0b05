// Stand-in for the IM library's tagged-property reader (a packet's properties, each a string under a number
// tag). The one implementation; push.packet.b.PacketReader is the same reader under its other name.
package com.netease.nimlib.push.packet.codec;

import java.util.HashMap;
import java.util.Map;

public class PacketReader {
    private final Map<Integer, String> properties;

    public PacketReader(Map<Integer, String> properties) {
        this.properties = new HashMap<>(properties);
    }

    /** The value under the tag, or null when the packet has none. */
    public String getString(int tag) {
        return properties.get(tag);
    }

    /** The value under the tag as a number; 0 when the packet has none. */
    public long getLong(int tag) {
        String value = properties.get(tag);
        return value == null || value.isEmpty() ? 0L : Long.parseLong(value);
    }

    public int getInteger(int tag) {
        return (int) getLong(tag);
    }

    @Override
    public String toString() {
        return properties.toString();
    }
}
