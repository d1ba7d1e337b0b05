/*
 * Checks that SessionReadyGate fires its callback exactly once, after both the session sync and
 * the message sync are marked, in either order. The loop runs both orders, each time with a fresh
 * gate and a fresh list recording every firing.
 */
package com.netease.nimlib.session.reliable

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionReadyGateTest {

    /** L3: the session ready gate fires once, when both syncs are done. */
    @Test
    fun firesOnceWhicheverMarkComesSecond() {
        for (sessionFirst in listOf(false, true)) {
            val fired = mutableListOf<String>()
            val gate = SessionReadyGate("alice", SessionTypeEnum.P2P) { id, type -> fired += "$id/$type" }
            // Preparing and starting alone don't open the gate.
            gate.markPrepared()
            gate.markStarted()
            if (sessionFirst) gate.markSessionSynced() else gate.markMsgSynced()
            // Marking the same sync twice still leaves the gate closed, so a repeated mark never
            // stands in for the other kind.
            if (sessionFirst) gate.markSessionSynced() else gate.markMsgSynced()
            assertFalse(gate.isReady())
            assertEquals(emptyList<String>(), fired)
            gate.markMsgSynced()
            gate.markSessionSynced()
            // This mark arrives after the gate opened, and fired still holds one entry, so late
            // marks don't fire again.
            gate.markMsgSynced()
            assertEquals(listOf("alice/P2P"), fired)
        }
    }
}
