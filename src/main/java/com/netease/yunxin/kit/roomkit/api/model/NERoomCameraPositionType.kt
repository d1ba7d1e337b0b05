/*
 * Two facings with no fields: FRONT is ordinal 0 and BACK is ordinal 1.
 */
package com.netease.yunxin.kit.roomkit.api.model

/**
 * Camera facing.
 */
enum class NERoomCameraPositionType {
    FRONT,
    BACK
}
