/*
 * Constants carry no values: WHITEN is ordinal 0 through BIG_EYE at 3.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * Beauty effect. Mapped to the RTC engine's effect type by position, so the order is significant.
 */
enum class NERoomBeautyEffectType {
    WHITEN,
    SMOOTH,
    THIN_FACE,
    BIG_EYE
}
