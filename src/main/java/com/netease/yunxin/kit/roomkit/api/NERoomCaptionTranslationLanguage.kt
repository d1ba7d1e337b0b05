/*
 * NONE is ordinal 0, followed by three target languages.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * Target language of caption translation; NONE turns translation off.
 */
enum class NERoomCaptionTranslationLanguage {
    NONE,
    CHINESE,
    ENGLISH,
    JAPANESE
}
