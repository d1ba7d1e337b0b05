/*
 * Only vals are declared, so callers read a member's state through this interface and cannot
 * change it here. Audio, video and chat each have a matching trio: a banned flag, an expire time
 * and a temporary ban duration.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * A member of a room, as seen by the local client.
 */
interface NERoomMember {
    val uuid: String
    val name: String
    val avatar: String?
    val role: NERoomRole
    val isAudioOn: Boolean
    val isVideoOn: Boolean
    val isAudioConnected: Boolean
    val isInRtcChannel: Boolean
    val isInChatroom: Boolean
    val isSharingScreen: Boolean
    val isSharingSystemAudio: Boolean
    val isSharingWhiteboard: Boolean

    /**
     * Ban state of audio, video and chat. An expire time of 0 means no expiry is set.
     */
    val isAudioBanned: Boolean
    val isVideoBanned: Boolean
    val isChatBanned: Boolean
    val audioBanExpireTime: Long
    val videoBanExpireTime: Long
    val chatBanExpireTime: Long
    val tempAudioBannedDuration: Long
    val tempVideoBannedDuration: Long
    val tempChatBannedDuration: Long

    /**
     * Keys and values are both strings, so structured data must be encoded into strings.
     */
    val properties: Map<String, String>
    val clientType: NEClientType
    val ext: String?
    val isInSIPInviting: Boolean
    val isInAppInviting: Boolean
}
