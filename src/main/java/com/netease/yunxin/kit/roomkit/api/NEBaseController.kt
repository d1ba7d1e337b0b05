package com.netease.yunxin.kit.roomkit.api

/**
 * Base of every room controller.
 */
interface NEBaseController {

    /**
     * Whether the room was created with the feature this controller drives.
     */
    fun isSupported(): Boolean
}
