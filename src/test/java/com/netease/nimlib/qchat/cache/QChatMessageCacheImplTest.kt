/*
 * Checks that QChatMessageCacheImpl finds a message, its reply and its thread by id, and accepts a
 * late reply or thread only when its id matches the one the main message names. The shared readers
 * carry that link: tag 13 is each message's own id, while the main message's tags 26 and 30 name
 * r1 and t1.
 */
package com.netease.nimlib.qchat.cache

import com.netease.nimlib.push.packet.b.PacketReader
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QChatMessageCacheImplTest {

    private val main = PacketReader(mapOf(13 to "m1", 26 to "r1", 30 to "t1"))
    private val reply = PacketReader(mapOf(13 to "r1"))
    private val thread = PacketReader(mapOf(13 to "t1"))

    /** L1: the QChat message cache finds a message, its reply and thread by id. */
    @Test
    fun findsMessageReplyAndThreadById() {
        // Constructor order is main, thread, reply, then a fourth value left null; assertSame
        // shows lookups hand back these same instances.
        val cache = QChatMessageCacheImpl(main, thread, reply, null)
        assertSame(main, cache.findMessageProperty("m1"))
        assertSame(reply, cache.findMessageProperty("r1"))
        assertSame(thread, cache.findMessageProperty("t1"))
        assertNull(cache.findMessageProperty("x"))
    }

    @Test
    fun acceptsReplyAndThreadOnlyWhenTheIdMatches() {
        val cache = QChatMessageCacheImpl(main, null, null, null)
        assertTrue(cache.isReplyMessageMissing())
        // thread's id t1 differs from the named reply r1, so it is refused and the reply stays
        // missing.
        assertFalse(cache.updateReplyMessage(thread))
        assertTrue(cache.updateReplyMessage(reply))
        assertFalse(cache.isReplyMessageMissing())
        assertFalse(cache.updateThreadMessage(reply))
        assertTrue(cache.updateThreadMessage(thread))
        assertSame(thread, cache.threadMessageProperty)

        // m2 names no reply, so nothing counts as missing, and even a reader with no id at all is
        // refused.
        val noReply = QChatMessageCacheImpl(PacketReader(mapOf(13 to "m2")), null, null, null)
        assertFalse(noReply.isReplyMessageMissing())
        assertFalse(noReply.updateReplyMessage(PacketReader(emptyMap())))
    }
}
