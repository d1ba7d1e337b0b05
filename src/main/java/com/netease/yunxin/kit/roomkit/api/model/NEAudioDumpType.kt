/*
 * Three constants with no fields, identified only by name and ordinal.
 */
package com.netease.yunxin.kit.roomkit.api.model

/**
 * File format of an audio dump.
 */
enum class NEAudioDumpType {
    PCM,
    WAV,
    ALL
}
