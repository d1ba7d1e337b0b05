/*
 * Maps a room event to the text from its getSimpleName extension, in the shape joinToString takes
 * as a transform.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.getSimpleName

internal object RoomEventSimpleNameFormatter : (RoomEvent) -> CharSequence {
    override fun invoke(event: RoomEvent): CharSequence {
        return event.getSimpleName()
    }
}
