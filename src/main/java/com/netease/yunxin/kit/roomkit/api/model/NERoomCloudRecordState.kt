/*
 * A plain enum with two states and no numeric codes.
 */
package com.netease.yunxin.kit.roomkit.api.model

/**
 * Cloud recording state of a room.
 */
enum class NERoomCloudRecordState {
    RECORDING_START,
    RECORDING_STOP
}
