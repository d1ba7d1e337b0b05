/*
 * Unit checks of small helpers in the utils package: RoomUtils' chatroom tags, CachedFetcher's
 * caching, MemberUtil's ban state and the change reports of the ObservableMap delegate. Each test
 * builds its inputs inline and needs no server or SDK context.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import com.netease.yunxin.kit.roomkit.impl.model.MemberMuteInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoomUtilsTest {

    @Test
    fun chatroomTagFollowsTheRole() {
        // A role equal to the first tag maps to itself. host, null and member all map to the
        // second tag, as a one-item list, and getChatroomTags gives it as a JSON array string.
        assertEquals(listOf("2E57BC78A5854B26AD3C"), RoomUtils.getChatroomTagList("2E57BC78A5854B26AD3C"))
        assertEquals(listOf("ADA39917066A48989A77"), RoomUtils.getChatroomTagList("host"))
        assertEquals(listOf("ADA39917066A48989A77"), RoomUtils.getChatroomTagList(null))
        assertEquals("[\"ADA39917066A48989A77\"]", RoomUtils.getChatroomTags("member"))
    }

    @Test
    fun cachedFetcherCreatesOnceAndNeverCachesNull() {
        var calls = 0
        val fetcher = object : CachedFetcher<String>() {
            // create counts up on each call, so the returned suffix shows how many times it ran.
            override fun create(): String = "instance${++calls}"
        }
        assertEquals("instance1", fetcher.fetch())
        assertEquals("instance1", fetcher.fetch())
        assertEquals(1, calls)

        var nullCalls = 0
        val failing = object : CachedFetcher<String?>() {
            override fun create(): String? { nullCalls++; return null }
        }
        // A null result may make fetch throw, hence runCatching. Either way null is never kept, so
        // each of the two fetches calls create again.
        repeat(2) { runCatching { failing.fetch() } }
        assertEquals(2, nullCalls)
    }

    @Test
    fun banExpiryDecidesOverTheMuteFlag() {
        val future = System.currentTimeMillis() + 60_000
        val expiring = MemberMuteInfo(mute = false, expireTime = future, duration = 60)
        // mute=false with a future expireTime still counts as banned, so the expiry outweighs the
        // flag.
        assertTrue(MemberUtil.getBannedState(expiring))
        assertEquals(future, MemberUtil.getBannedExpireTime(expiring))
        assertEquals(60L, MemberUtil.getBannedDuration(expiring))

        // Expired one millisecond ago, so even with mute=true the member is not banned, and expiry
        // and duration both read 0.
        val expired = MemberMuteInfo(mute = true, expireTime = System.currentTimeMillis() - 1, duration = 60)
        assertFalse(MemberUtil.getBannedState(expired))
        assertEquals(0L, MemberUtil.getBannedExpireTime(expired))
        assertEquals(0L, MemberUtil.getBannedDuration(expired))

        // With expireTime left at its default, the mute flag alone decides and expiry reads 0; a
        // null info is not banned.
        assertTrue(MemberUtil.getBannedState(MemberMuteInfo(mute = true)))
        assertEquals(0L, MemberUtil.getBannedExpireTime(MemberMuteInfo(mute = true)))
        assertFalse(MemberUtil.getBannedState(null))
    }

    @Test
    fun observableMapReportsAddedUpdatedAndRemovedEntries() {
        val reports = mutableListOf<MapChangeDetail<String, Int>>()
        var map: Map<String, Int> by ObservableMap(mapOf("a" to 1, "b" to 2)) { _, _, detail -> reports += detail }

        // Against a=1, b=2: c=4 is added, b is updated from 2 to 3, and a is unchanged, so it is
        // not reported.
        map = mapOf("a" to 1, "b" to 3, "c" to 4)
        map = mapOf("b" to 3, "c" to 4)
        // Assigning an equal map reports nothing, so three assignments give only two reports.
        map = mapOf("b" to 3, "c" to 4)

        assertEquals(2, reports.size)
        assertEquals(listOf("c" to 4), reports[0].added.map { it.toPair() })
        assertEquals(listOf("b" to 3), reports[0].updated.map { it.toPair() })
        assertTrue(reports[0].removed.isEmpty())
        assertEquals(listOf("a" to 1), reports[1].removed.map { it.toPair() })
        assertFalse(reports[1].added.isNotEmpty() || reports[1].updated.isNotEmpty())
    }
}
