/*
 * Holds room properties as an immutable map of NERoomPropertyHolder behind an ObservableMap
 * delegate that was given onChangeListener. No method edits the current map in place. Each one
 * builds a copy, changes it and assigns it back, so every change passes through the delegate.
 * Incoming NERoomPropertyValue entries are converted with toPropertyHolder.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.utils.MapChangeDetail
import com.netease.yunxin.kit.roomkit.impl.utils.ObservableMap

internal class PropertyHolder(
  properties: Map<String, NERoomPropertyValue>?,
  onChangeListener: (
    Map<String, NERoomPropertyHolder>,
    Map<String, NERoomPropertyHolder>,
    MapChangeDetail<String, NERoomPropertyHolder>
  ) -> Unit
) {
  private var properties by ObservableMap(
    properties?.mapValues {
      it.toPropertyHolder()
    } ?: emptyMap(),
    onChangeListener
  )

  val value: Map<String, NERoomPropertyHolder>
    get() = properties

  fun put(key: String, value: NERoomPropertyValue) {
    // Copying first leaves the previously exposed map unchanged. The entry's key is stored inside
    // the new holder as well as used as the map key.
    val changed = properties.toMutableMap()
    changed[key] = NERoomPropertyHolder(key, value.value, value.time)
    properties = changed
  }

  fun putAll(values: Map<String, NERoomPropertyValue>) {
    val changed = properties.toMutableMap()
    changed.putAll(
      values.mapValues {
        it.toPropertyHolder()
      }
    )
    properties = changed
  }

  fun remove(key: String) {
    val changed = properties.toMutableMap()
    changed.remove(key)
    properties = changed
  }

  fun removeAll(keys: Collection<String>) {
    val changed = properties.toMutableMap()
    // Removing through the keys view drops every listed key. Listed keys that are not present are
    // ignored.
    changed.keys.removeAll(keys)
    properties = changed
  }

  fun reset(map: Map<String, NERoomPropertyValue>?) {
    properties = map?.mapValues {
      it.toPropertyHolder()
    } ?: emptyMap()
  }

  /**
   * Rebuilds plain values from the other holder's entries and resets to them. This holder's
   * listener sees the swap, and the two holders keep separate maps.
   */
  fun updateFrom(other: PropertyHolder) {
    val values = other.value
    reset(
      values.mapValues {
        NERoomPropertyValue(it.value.value, it.value.time)
      }
    )
  }
}
