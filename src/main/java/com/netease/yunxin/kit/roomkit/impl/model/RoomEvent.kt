/*
 * Declares what every server room event exposes, so dispatch code can route by room and cmd before
 * knowing the concrete type.
 */
package com.netease.yunxin.kit.roomkit.impl.model

/**
 * A room event from the server: the app and room it belongs to and its command number.
 */
interface RoomEvent {
    val appKey: String?
    val roomUuid: String?
    val cmd: Int
}

/** Lets Kotlin callers write event.getSimpleName(). */
fun RoomEvent.getSimpleName(): String = RoomEventsKt.getSimpleName(this)
