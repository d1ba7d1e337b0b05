package com.netease.yunxin.kit.roomkit.impl.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoomUtilsTest {

    @Test
    fun chatroomTagFollowsTheRole() {
        assertEquals(listOf("2E57BC78A5854B26AD3C"), RoomUtils.INSTANCE.getChatroomTagList("2E57BC78A5854B26AD3C"))
        assertEquals(listOf("ADA39917066A48989A77"), RoomUtils.INSTANCE.getChatroomTagList("host"))
        assertEquals(listOf("ADA39917066A48989A77"), RoomUtils.INSTANCE.getChatroomTagList(null))
        assertEquals("[\"ADA39917066A48989A77\"]", RoomUtils.INSTANCE.getChatroomTags("member"))
    }

    @Test
    fun cachedFetcherCreatesOnceAndNeverCachesNull() {
        var calls = 0
        val fetcher = object : CachedFetcher<String>() {
            override fun create(): String = "instance${++calls}"
        }
        assertEquals("instance1", fetcher.fetch())
        assertEquals("instance1", fetcher.fetch())
        assertEquals(1, calls)

        var nullCalls = 0
        val failing = object : CachedFetcher<String?>() {
            override fun create(): String? { nullCalls++; return null }
        }
        repeat(2) { runCatching { failing.fetch() } }
        assertEquals(2, nullCalls)
    }

}
