/*
 * Two directions with no fields; FORWARD is ordinal 0.
 */
package com.netease.yunxin.kit.roomkit.api.model

/**
 * Direction of a history message query.
 */
enum class NEMessageSearchOrder {
    FORWARD,
    BACKWARD
}
