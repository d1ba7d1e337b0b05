package com.netease.yunxin.kit.roomkit.api

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NEClientTypeTest {

    @Test
    fun fromValueMatchesTheExactNameElseUnknown() {
        assertEquals(NEClientType.ANDROID, NEClientType.fromValue("ANDROID"))
        assertEquals(NEClientType.MINIAPP, NEClientType.fromValue("MINIAPP"))
        assertEquals(NEClientType.UNKNOWN, NEClientType.fromValue("android"))
        assertEquals(NEClientType.UNKNOWN, NEClientType.fromValue(null))
    }
}
