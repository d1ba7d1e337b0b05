/*
 * Turns RTC lab-feature callbacks into caption events for room listeners, and pushes caption
 * settings to the RTC layer. The controller registers itself on the repository when it is built
 * and must be destroyed to unregister. Raw caption JSON is parsed with Gson, and each message's
 * RTC user id is mapped to a member uuid through roomData. Only messages in the currently selected
 * translation language reach listeners. Enabling captions and changing the language both write a
 * parameter and then write the caption command parameter.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NERoomCaptionTranslationLanguage
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.IDestroyable
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class CaptionController(
    private val roomData: RoomData,
    private val rtcRepository: RTCRepository,
    private val roomListenerRegistry: ListenerRegistry<NERoomListener>
) : NERtcCallbackWrapper(), IDestroyable {

    companion object {
        private const val TAG = "CaptionController"

        /**
         * Gates logging of every raw callback, which fires for all lab-feature keys, not just the
         * two caption keys.
         */
        private val ENABLE_DEBUG = false

        const val PARAMETERS_KEY_ENABLE_CAPTION = "sdk.enable.asr.caption"

        const val PARAMETERS_KEY_SEND_CAPTION_CMD = "sdk.private.api.request.asr.caption"

        const val PARAMETERS_KEY_CAPTION_TRANSLATION_LANGUAGE = "sdk.asr.caption.dst.language"

        const val CAPTION_MSG_LANGUAGE_CH = "CH"

        const val LAB_FEATURE_CALLBACK_KEY_CAPTION_STATE = "asr_caption_state"

        const val LAB_FEATURE_CALLBACK_KEY_CAPTION_MSG = "asr_caption_result"
    }

    init {
        rtcRepository.addListener(this)
    }

    private val gson = Gson()

    /**
     * Starts at NONE, so until a language is set, only messages whose code maps to NONE pass the
     * filter.
     */
    private var captionTranslationLanguage = NERoomCaptionTranslationLanguage.NONE

    /**
     * Writes the enable flag first, then the caption command parameter with an empty value, the
     * same pair of steps used after a language change; always returns 0.
     */
    fun enableCaption(enable: Boolean): Int {
        RoomLog.api(TAG, "enableCaption: enable=$enable")
        rtcRepository.setParameters(PARAMETERS_KEY_ENABLE_CAPTION, enable)
        rtcRepository.setParameters(PARAMETERS_KEY_SEND_CAPTION_CMD, "")
        return 0
    }

    override fun onLabFeatureCallback(key: String?, param: Any?) {
        if (ENABLE_DEBUG) {
            RoomLog.i(TAG, "onLabFeatureCallback: key=$key, param=$param")
        }
        if (key == LAB_FEATURE_CALLBACK_KEY_CAPTION_STATE) {
            // param must be a JSON string; any other type fails the cast and throws.
            val state = gson.fromJson(
                param as String,
                CaptionState::class.java
            )
            RoomLog.i(TAG, "onCaptionStateChanged: $state")
            roomListenerRegistry.notifyListeners {
                it.onCaptionStateChanged(state.state, state.code, state.message)
            }
        } else if (key == LAB_FEATURE_CALLBACK_KEY_CAPTION_MSG) {
            val messages = gson.fromJson<List<RawCaptionMessage>>(
                param as String,
                TypeToken.getParameterized(List::class.java, RawCaptionMessage::class.java).type
            )
            // Drops messages from an RTC user with no known member, and messages whose language
            // differs from the current setting. An unrecognised code counts as NONE. With ENGLISH
            // set, "EN" passes and "JA" is dropped; Chinese messages come tagged "CH".
            val messageList = messages.mapNotNull { message ->
                roomData.rtcId2members[message.rtcUserId.toString()]?.uuid?.let { memberId ->
                    val translationLanguage =
                        NERoomCaptionTranslationLanguage.values().firstOrNull {
                            // getLanguageId gives CHINESE the id CN, so the second clause is what
                            // lets CH-tagged messages map to CHINESE instead of falling through to
                            // NONE.
                            getLanguageId(it) == message.translationLanguage ||
                                it == NERoomCaptionTranslationLanguage.CHINESE &&
                                message.translationLanguage == CAPTION_MSG_LANGUAGE_CH
                        } ?: NERoomCaptionTranslationLanguage.NONE

                    if (captionTranslationLanguage == translationLanguage) {
                        RoomCaptionMessage(
                            memberId,
                            message.timestamp,
                            message.content,
                            message.translationContent,
                            translationLanguage,
                            message.isFinal
                        )
                    } else {
                        null
                    }
                }
            }.toList()
            if (messageList.isNotEmpty()) {
                roomListenerRegistry.notifyListeners {
                    // Listeners get one batch per callback, with null as the first argument, and
                    // only when at least one message survived the filter.
                    it.onReceiveCaptionMessages(null, messageList)
                }
            }
        }
    }

    fun setCaptionTranslationLanguage(language: NERoomCaptionTranslationLanguage): Int {
        RoomLog.api(TAG, "setCaptionTranslationLanguage: language=$language")
        // Setting the same language again does nothing beyond the log, so neither parameter is
        // rewritten; for example, setting ENGLISH twice writes the parameters once. Always returns
        // 0.
        if (captionTranslationLanguage != language) {
            captionTranslationLanguage = language

            rtcRepository.setParameters(
                PARAMETERS_KEY_CAPTION_TRANSLATION_LANGUAGE,
                getLanguageId(language)
            )
            rtcRepository.setParameters(PARAMETERS_KEY_SEND_CAPTION_CMD, "")
        }
        return 0
    }

    /**
     * Any other value, NONE included, maps to an empty string.
     */
    private fun getLanguageId(language: NERoomCaptionTranslationLanguage): String {
        return when (language) {
            NERoomCaptionTranslationLanguage.CHINESE -> "CN"
            NERoomCaptionTranslationLanguage.ENGLISH -> "EN"
            NERoomCaptionTranslationLanguage.JAPANESE -> "JA"
            else -> ""
        }
    }

    /**
     * Unregisters the listener added in init; after this, no caption callbacks reach room
     * listeners.
     */
    override fun destroy() {
        rtcRepository.removeListener(this)
    }
}
