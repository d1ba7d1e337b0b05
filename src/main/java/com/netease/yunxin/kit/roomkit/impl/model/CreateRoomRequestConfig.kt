/*
 * Wraps a RoomResources, defaulting to RoomResources() when none is given.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class CreateRoomRequestConfig(
    val resource: RoomResources = RoomResources(),
)
