/*
 * The codes are not consecutive (3 is skipped), so mapToLiveLayout matches by value: 4 gives
 * SCREEN_SHARE, while 3 falls back to NONE.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * Layout of a room's live stream; [value] is the server's code.
 */
enum class NERoomLiveLayout(val value: Int) {
    NONE(0),
    GALLERY(1),
    FOCUS(2),
    SCREEN_SHARE(4)
}

/**
 * The layout whose [NERoomLiveLayout.value] is [value]; NONE for an unknown code.
 */
fun mapToLiveLayout(value: Int): NERoomLiveLayout =
    NERoomLiveLayout.entries.firstOrNull { it.value == value } ?: NERoomLiveLayout.NONE
