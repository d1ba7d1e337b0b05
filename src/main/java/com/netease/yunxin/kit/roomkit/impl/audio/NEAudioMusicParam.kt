package com.netease.yunxin.kit.roomkit.impl.audio

/** A background-music track to play: the id later calls select it by, and its file path or URL. */
data class NEAudioMusicParam(val musicId: Int, val path: String)
