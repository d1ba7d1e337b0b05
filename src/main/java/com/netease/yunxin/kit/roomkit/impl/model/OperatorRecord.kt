/*
 * Remembers who last switched some state on and who switched it off, keeping one slot for each
 * direction that set fills and get empties.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class OperatorRecord {
  private var onStateOperator: String? = null
  private var offStateOperator: String? = null

  fun clear() {
    onStateOperator = null
    offStateOperator = null
  }

  /**
   * Reads once: a second call for the same state returns null until set is called again.
   */
  fun get(state: Boolean): String? = if (state) {
    val result = onStateOperator
    onStateOperator = null
    result
  } else {
    val result = offStateOperator
    offStateOperator = null
    result
  }

  fun set(state: Boolean, operator: String?) {
    if (state) {
      onStateOperator = operator
    } else {
      offStateOperator = operator
    }
  }

  fun updateFrom(other: OperatorRecord) {
    this.onStateOperator = other.onStateOperator
    this.offStateOperator = other.offStateOperator
  }
}
