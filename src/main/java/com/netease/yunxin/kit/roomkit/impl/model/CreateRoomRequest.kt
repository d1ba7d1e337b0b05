/*
 * Room creation parameters; only configId, roomName and properties are required, and the others
 * default to null or a default CreateRoomRequestConfig.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class CreateRoomRequest(
    val configId: Int,
    val roomName: String,
    val maxMembers: Int? = null,
    val password: String? = null,
    val config: CreateRoomRequestConfig = CreateRoomRequestConfig(),
    val properties: Map<String, Any>,
    val ext: String? = null,
)
