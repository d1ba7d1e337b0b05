/*
 * Run for each room listener, it splits one RoomPropertyChange into up to two callbacks, changed
 * first and then deleted, each given a name-to-value map built from the change's entries.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomPropertyChange

/** 房间属性变更及删除通知 */
internal class RoomPropertiesNotifier(
  private val evt: RoomPropertyChange
) : Function1<NERoomListener, Unit> {
  override fun invoke(listener: NERoomListener) {
    // Added and updated entries share one changed callback, and removals follow in a separate one.
    // A group that is empty fires nothing.
    if (!evt.detail.added.isEmpty() || !evt.detail.updated.isEmpty()
    ) {
      listener.onRoomPropertiesChanged(
        buildMap {
          // If a name is both added and updated, the updated value wins because it is put last.
          for (entry in evt.detail.added + evt.detail.updated) {
            // Keys come from entry.value.name rather than the collection's own keys, so entries
            // that share a name collapse into a single map entry.
            put(entry.value.name, entry.value.value)
          }
        }
      )
    }
    if (!evt.detail.removed.isEmpty()) {
      listener.onRoomPropertiesDeleted(
        buildMap {
          for (entry in evt.detail.removed) {
            // The removed entries are reported with their values as well as their names.
            put(entry.value.name, entry.value.value)
          }
        }
      )
    }
  }
}
