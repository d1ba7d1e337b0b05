/*
 * Checks that the page parameter is invalid for server id -1 and valid for server id 0, even with
 * cursor and limit passed as null.
 */
package com.netease.nimlib.sdk.qchat.param

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QChatGetUncategorizedChannelsByPageParamTest {

    /** L4: the page parameter's validity. */
    @Test
    fun refusesANegativeServerId() {
        assertFalse(QChatGetUncategorizedChannelsByPageParam(-1L).isValid())
        assertTrue(QChatGetUncategorizedChannelsByPageParam(0L, null, null).isValid())
    }
}
