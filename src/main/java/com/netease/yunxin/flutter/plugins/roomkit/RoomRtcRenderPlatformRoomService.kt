/*
 * Returns the room service from the room kit singleton on each call, so it can serve as a lazy
 * initializer.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.service.NERoomService

/**
 * Supplies the [NERoomService] for lazy initialization.
 */
internal object RoomRtcRenderPlatformRoomService : () -> NERoomService {
  override fun invoke() = NERoomKit.instance.getService(NERoomService::class.java)
}
