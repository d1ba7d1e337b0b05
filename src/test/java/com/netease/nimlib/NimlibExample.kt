/*
 * Puts four library classes to work in one Robolectric run and prints their state to standard
 * output instead of asserting. Each block builds its input from packet readers keyed by numeric
 * tags, then calls the class's update or query methods, so the printed lines show which inputs
 * were taken and which refused. The blocks share nothing but the output stream.
 */
package com.netease.nimlib

import com.netease.nimlib.push.packet.b.PacketReader
import com.netease.nimlib.qchat.cache.QChatMessageCacheImpl
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.qchat.param.QChatGetUncategorizedChannelsByPageParam
import com.netease.nimlib.session.reliable.RecentReliableInfo
import com.netease.nimlib.session.reliable.SessionReadyGate
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import com.netease.nimlib.push.packet.codec.PacketReader as SyncPacket

/**
 * Shows each IM-library class at work, printing what it does; asserts nothing. Run it with
 * `mvn -B test -Dtest=NimlibExample -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
class NimlibExample {

    @Test
    fun run() {
        // Routes android.util.Log output to stdout, so the refusal logged in L4 appears among the
        // printed lines.
        ShadowLog.stream = System.out

        // L1: a message naming a reply (26) and a thread (30); the reply and its quick comments arrive later.
        val cache = QChatMessageCacheImpl(PacketReader(mapOf(13 to "m1", 26 to "r1", 30 to "t1")), null, null, null)
        println("L1 message: ${cache.message}, reply missing: ${cache.isReplyMessageMissing}")
        // r9 doesn't match the reply id r1 that the message names, so this prints false and the
        // reply stays missing; the next call matches.
        println("L1 reply r9 taken: ${cache.updateReplyMessage(PacketReader(mapOf(13 to "r9")))}")
        println("L1 reply r1 taken: ${cache.updateReplyMessage(PacketReader(mapOf(13 to "r1")))}, reply: ${cache.replyMessage}")
        cache.setQuickCommentDetail(PacketReader(mapOf(1 to "m1", 2 to "3")))
        println("L1 found r1: ${cache.findMessageProperty("r1")}, thread missing: ${cache.isThreadMessageMissing}, quick comments: ${cache.messageQuickCommentDetail}")

        // L2: a recent-session sync response, its roaming type 1 and three session entries, one without a type.
        val sync = RecentReliableInfo.parse(
            SyncPacket(mapOf(1 to "1700000000000", 2 to "1")),
            listOf(SyncPacket(mapOf(1 to "0", 2 to "alice")), SyncPacket(mapOf(1 to "1", 2 to "room7")), SyncPacket(mapOf(2 to "bob")))
        )
        // 500 ms after the timestamp carried in the response packet.
        sync.setSyncResponseTimestamp(1700000000500)
        println("L2 $sync")
        // bob's entry has no tag 1, so parsing dropped it and bob prints null.
        println("L2 alice: ${sync.findInfo("alice", SessionTypeEnum.P2P)}, bob: ${sync.findInfo("bob", SessionTypeEnum.P2P)}")

        // L3: the gate opens once both syncs are marked.
        val gate = SessionReadyGate("alice", SessionTypeEnum.P2P) { id, type -> println("L3 ready: $id ($type)") }
        gate.markSessionSynced()
        println("L3 after session sync, ready: ${gate.isReady}")
        gate.markMsgSynced()
        // This second message-sync mark comes after the gate opened; the callback fires only once,
        // so a single ready line is printed.
        gate.markMsgSynced()

        // L4: the page parameter checks its server id (the refusal is logged).
        for (param in listOf(QChatGetUncategorizedChannelsByPageParam(42L, "cursor-1", 20), QChatGetUncategorizedChannelsByPageParam(-1L))) {
            // The second parameter is built from a server id alone, so its line shows what cursor
            // and limit default to.
            println("L4 server ${param.serverId}, cursor ${param.cursor}, limit ${param.limit}: valid ${param.isValid}")
        }
    }
}
