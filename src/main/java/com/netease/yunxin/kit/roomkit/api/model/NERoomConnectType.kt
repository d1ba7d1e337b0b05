/*
 * Order matters: Dart sees Disconnect as 0 and Reconnect as 1.
 */
package com.netease.yunxin.kit.roomkit.api.model

/**
 * Connection change of the room's event channel; sent to Dart by ordinal.
 */
enum class NERoomConnectType {
    Disconnect,
    Reconnect
}
