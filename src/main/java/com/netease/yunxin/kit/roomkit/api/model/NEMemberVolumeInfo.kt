/*
 * A data class pairing a member uuid with a volume level; equality compares both.
 */
package com.netease.yunxin.kit.roomkit.api.model

data class NEMemberVolumeInfo(val userUuid: String, val volume: Int)
