/*
 * Splits a member property change into a changed callback for added and updated entries and a
 * deleted callback for removed ones, each sent only when it has entries.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChange
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent

internal class MemberPropertiesNotifier(private val evt: MemberPropertyChangeEvent) :
  (NERoomListener) -> Unit {
  override fun invoke(listener: NERoomListener) {
    val e = evt as MemberPropertyChange
    if (e.detail.added.isNotEmpty() || e.detail.updated.isNotEmpty()) {
      // Keyed by property name; a name present in both added and updated keeps the updated value,
      // because the later pair wins.
      val changedProperties =
        (e.detail.added + e.detail.updated).associate { it.value.name to it.value.value }
      listener.onMemberPropertiesChanged(evt.source, changedProperties)
    }
    if (e.detail.removed.isNotEmpty()) {
      val deletedProperties = e.detail.removed.associate { it.value.name to it.value.value }
      listener.onMemberPropertiesDeleted(evt.source, deletedProperties)
    }
  }
}
