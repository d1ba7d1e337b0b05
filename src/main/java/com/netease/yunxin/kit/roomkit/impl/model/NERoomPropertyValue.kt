package com.netease.yunxin.kit.roomkit.impl.model

/** A room or member property's value and the time it was set. */
data class NERoomPropertyValue(val value: String, val time: Long?)

/** A property with its name, as property maps and their change events hold it. */
data class NERoomPropertyHolder(val name: String, val value: String, val time: Long?)

/** Lets Kotlin callers write entry.toPropertyHolder(). */
fun Map.Entry<String, NERoomPropertyValue>.toPropertyHolder(): NERoomPropertyHolder =
    RoomMemberImplKt.toPropertyHolder(this)
