package com.netease.yunxin.kit.roomkit.impl

/** A part of a room context that holds resources until the context ends. */
internal interface IDestroyable {
  fun destroy()
}
