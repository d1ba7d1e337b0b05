/*
 * Models caption data from the RTC engine: its caption state, the raw sentences keyed by RTC user
 * id with the language as text, and RoomCaptionMessage, the API form with a user uuid and a
 * language enum.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NERoomCaptionMessage
import com.netease.yunxin.kit.roomkit.api.NERoomCaptionTranslationLanguage

/** The caption state the engine reports as JSON under "asr_caption_state". */
internal data class CaptionState(val state: Int = 0, val code: Int = 0, val message: String? = null)

/** One recognised sentence as the engine reports it (JSON list under "asr_caption_result"). */
internal data class RawCaptionMessage(
    val rtcUserId: Long = 0,
    val timestamp: Long = 0,
    val content: String = "",
    val translationContent: String? = null,
    val translationLanguage: String = "",
    val isFinal: Boolean = false,
)

/**
 * Matches RawCaptionMessage field for field, except that the speaker is given as a user uuid and
 * the language as an enum.
 */
internal data class RoomCaptionMessage(
    override val fromUserUuid: String,
    override val timestamp: Long,
    override val content: String,
    override val translationContent: String?,
    override val translationLanguage: NERoomCaptionTranslationLanguage,
    override val isFinal: Boolean,
) : NERoomCaptionMessage
