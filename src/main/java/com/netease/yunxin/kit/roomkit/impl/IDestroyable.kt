/*
 * One method with no result; each implementer decides what it releases.
 */
package com.netease.yunxin.kit.roomkit.impl

/**
 * A room part that releases what it holds when its room context goes away.
 */
internal interface IDestroyable {
    fun destroy()
}
