package com.netease.yunxin.kit.roomkit.impl.whiteboard.model

/** Server-issued whiteboard login signature. */
data class NEWbAuth(val checksum: String, val curTime: String, val nonce: String?)

/** The IM account the whiteboard page logs in with. */
data class WhiteboardUser(val imAccid: String, val imToken: String)
