package com.netease.yunxin.kit.roomkit.api

/**
 * A member's role in a room.
 */
interface NERoomRole {

    /**
     * Role name, as set in the room template.
     */
    val name: String
}
