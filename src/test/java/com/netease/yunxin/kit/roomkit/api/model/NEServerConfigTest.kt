/*
 * Checks that a server config built with the buildServerConfig blocks survives a trip through
 * JSON, with the IM enum fields written as plain ints and read back as the same constants. It also
 * checks how fromJson handles bad input: an int that matches no constant leaves only that field
 * null, while a field of the wrong JSON type makes the whole parse return null. toJson comes from
 * the Factory import, and fromJson is the matching reader.
 */
package com.netease.yunxin.kit.roomkit.api.model

import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig.Factory.toJson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NEServerConfigTest {

    /** S2: a server config built, written to JSON and read back. */
    @Test
    fun imEnumsTravelAsTheirIntValues() {
        val json = buildServerConfig {
            roomKit { roomServer = "https://room.example" }
            im {
                negoKeyNeca = NEIMServerConfig.AsymmetricType.SM2
                handshakeType = NEIMServerConfig.HandshakeType.V1
            }
        }.toJson()!!
        // The assertion message is the JSON itself, so a failure shows what was written; both
        // substrings must appear, so encoding either enum by name fails the test.
        assertTrue(json, json.contains("\"negoKeyNeca\":2") && json.contains("\"handshakeType\":1"))

        val back = NEServerConfig.fromJson(json)!!
        assertEquals("https://room.example", back.roomKitServerConfig?.roomServer)
        assertEquals(NEIMServerConfig.AsymmetricType.SM2, back.imServerConfig?.negoKeyNeca)
        assertEquals(NEIMServerConfig.HandshakeType.V1, back.imServerConfig?.handshakeType)
    }

    @Test
    fun unknownIntBecomesNullAndBadJsonGivesNoConfig() {
        // 99 matches no commEnca constant, yet the parse still succeeds, and ipProtocolVersion 1
        // still maps to IPV6 beside it.
        val config = NEServerConfig.fromJson("""{"im":{"commEnca":99,"ipProtocolVersion":1}}""")!!
        assertNull(config.imServerConfig?.commEnca)
        assertEquals(NEIMServerConfig.IPVersion.IPV6, config.imServerConfig?.ipProtocolVersion)
        // A string where an int is expected gives null for the whole config, not just a null
        // field.
        assertNull(NEServerConfig.fromJson("""{"im":{"commEnca":"AES"}}"""))
    }
}
