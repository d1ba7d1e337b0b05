/*
 * Two join flags, both true by default, readable as properties but changed only through the
 * explicit setter methods because the property setters are private.
 */
package com.netease.yunxin.kit.roomkit.api.service

/**
 * Options of [NERoomService.joinRoom].
 */
class NEJoinRoomOptions {

    /**
     * Open the local audio device when joining the RTC channel.
     */
    var enableMyAudioDeviceOnJoinRtc: Boolean = true
        private set

    var autoSubscribeAudio: Boolean = true
        private set

    fun setEnableMyAudioDeviceOnJoinRtc(enable: Boolean) {
        enableMyAudioDeviceOnJoinRtc = enable
    }

    fun setAutoSubscribeAudio(enable: Boolean) {
        autoSubscribeAudio = enable
    }
}
