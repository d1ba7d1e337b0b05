/*
 * Read-only fields; translationContent may be null, but translationLanguage is never null and can
 * hold NONE.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * One speech-to-text caption.
 */
interface NERoomCaptionMessage {
    val fromUserUuid: String
    val timestamp: Long
    val content: String
    val translationContent: String?
    val translationLanguage: NERoomCaptionTranslationLanguage

    /**
     * False while the sentence may still change.
     */
    val isFinal: Boolean
}
