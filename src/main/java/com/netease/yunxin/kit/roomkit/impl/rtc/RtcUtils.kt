/*
 * Turns role template settings into engine integers by their position in fixed name lists, and
 * picks engine frame rates; the app-set log level lives in this single object. Unmatched values
 * map to 0, so rtcRoleIsValid is what tells an unknown role from the first one.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.video.NERtcEncodeConfig.NERtcVideoFrameRate
import com.netease.lava.webrtc.EglBase

/**
 * Maps room-template role settings to the RTC engine's values, and holds the engine log level and
 * the shared EGL context maker. Template values come from the server as names or as the engine's
 * numbers; both are taken.
 */
internal object RtcUtils {

    private const val DEFAULT_LOG_LEVEL = 3

    private var logLevel: Int = -1

    /**
     * A name's index is the number returned, so "high_quality" gives 5; reordering a list changes
     * the returned numbers.
     */
    private val audioProfiles =
        listOf(
            "default", "standard", "standard_extend", "middle_quality", "middle_quality_stereo",
            "high_quality", "high_quality_stereo"
        )
    private val audioScenarios = listOf("default", "speech", "music", "chatroom")
    private val channelProfiles = listOf("communication", "live_broadcasting")
    private val rtcRoles = listOf("broadcaster", "audience")
    private val videoProfiles = listOf("lowest", "low", "standard", "hd720p", "hd1080p")

    /** The level set by the app (extras rtcLogLevel), or the engine's info level when none is set. */
    fun getLogLevel(): Int = if (logLevel < 0) DEFAULT_LOG_LEVEL else logLevel

    fun setLogLevel(level: Int) {
        logLevel = level
    }

    fun createEglBase(): EglBase = EglBase.create()

    fun getRtcAudioProfile(profile: Any?): Int = indexOf(profile, audioProfiles)

    fun getRtcAudioScenario(scenario: Any?): Int = indexOf(scenario, audioScenarios)

    fun getRtcChannelProfile(profile: Any?): Int = indexOf(profile, channelProfiles)

    fun getRtcRole(rtcRole: Any?): Int = indexOf(rtcRole, rtcRoles)

    /**
     * Unlike getRtcRole, which turns null, "guest" or 2 into 0 (broadcaster), this returns false
     * for them.
     */
    fun rtcRoleIsValid(rtcRole: Any?): Boolean = rtcRole != null && indexOfOrNull(rtcRole, rtcRoles) != null

    fun getRtcVideoProfile(videoProfile: Any?): Int = indexOf(videoProfile, videoProfiles)

    /**
     * The highest engine frame rate not above [fps]; the lowest one for smaller values, and the
     * engine's default (15) when none is given.
     */
    fun getRtcVideoFrameRate(fps: Int?): NERtcVideoFrameRate =
        if (fps == null) NERtcVideoFrameRate.FRAME_RATE_FPS_15
        else NERtcVideoFrameRate.values().lastOrNull { it.value <= fps } ?: NERtcVideoFrameRate.values().first()

    private fun indexOf(value: Any?, names: List<String>): Int = indexOfOrNull(value, names) ?: 0

    private fun indexOfOrNull(value: Any?, names: List<String>): Int? {
        // A Number is truncated (2.7 gives 2) and text is parsed as an integer, so "1" counts as a
        // number while "1.0" falls through to the name search.
        val number = (value as? Number)?.toInt() ?: value?.toString()?.toIntOrNull()
        // An out-of-range number gives null without a name search, for example 7 against the seven
        // audio profiles (indices 0 to 6).
        if (number != null) return number.takeIf { it in names.indices }
        // Names match after lowercasing, so "Speech" gives 1 among audio scenarios.
        return names.indexOf(value?.toString()?.lowercase()).takeIf { it >= 0 }
    }
}
