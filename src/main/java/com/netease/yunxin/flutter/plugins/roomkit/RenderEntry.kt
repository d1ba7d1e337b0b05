package com.netease.yunxin.flutter.plugins.roomkit

import com.netease.yunxin.flutter.plugins.roomkit.rtc.FlutterVideoRenderer

/**
 * A texture renderer of [RoomRtcRenderPlatform] with the room it draws for ("" = the preview room).
 */
internal class RenderEntry(val roomUuid: String, val render: FlutterVideoRenderer)
