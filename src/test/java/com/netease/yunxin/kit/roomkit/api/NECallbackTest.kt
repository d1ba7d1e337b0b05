package com.netease.yunxin.kit.roomkit.api

import org.junit.Assert.assertEquals
import org.junit.Test

class NECallbackTest {

    @Test
    fun onlyCodeZeroReachesOnSuccess() {
        val seen = mutableListOf<String>()
        val callback = object : NECallback2<String>() {
            override fun onSuccess(data: String?) { seen += "ok:$data" }
            override fun onError(code: Int, message: String?) { seen += "error:$code:$message" }
        }
        callback.onResult(0, null, "room")
        callback.onResult(-1, "failed", "dropped")
        callback.onResult(1, "also failed", null)

        val unit = object : NEUnitCallback() {
            override fun onSuccess() { seen += "unit" }
        }
        unit.onResult(0, null, null)

        assertEquals(listOf("ok:room", "error:-1:failed", "error:1:also failed", "unit"), seen)
    }
}
