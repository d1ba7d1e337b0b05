/*
 * Each constant wraps a java.util.Locale; AUTOMATIC carries Locale.ROOT rather than a concrete
 * language.
 */
package com.netease.yunxin.kit.roomkit.api

import java.util.Locale

/**
 * Language of the SDK's messages. AUTOMATIC follows the system language.
 */
enum class NERoomLanguage(val locale: Locale) {
    AUTOMATIC(Locale.ROOT),
    CHINESE(Locale.CHINESE),
    ENGLISH(Locale.ENGLISH),
    JAPANESE(Locale.JAPANESE)
}
