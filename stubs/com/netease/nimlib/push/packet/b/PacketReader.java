// Stand-in: the IM library's tagged-property reader under the other package name it is imported from;
// the reading is push.packet.codec.PacketReader's.
package com.netease.nimlib.push.packet.b;

import java.util.Map;

public class PacketReader extends com.netease.nimlib.push.packet.codec.PacketReader {
    public PacketReader(Map<Integer, String> properties) {
        super(properties);
    }
}
