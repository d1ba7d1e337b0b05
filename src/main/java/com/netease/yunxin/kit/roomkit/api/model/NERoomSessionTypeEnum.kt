/*
 * Integer codes are passed to Dart as they stand, so changing one changes what Dart sees.
 */
package com.netease.yunxin.kit.roomkit.api.model

/**
 * Type of an IM session; [value] is what Dart receives.
 */
enum class NERoomSessionTypeEnum(val value: Int) {
    None(-1),
    P2P(0)
}
