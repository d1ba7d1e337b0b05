/*
 * A data class pairing a user uuid with an optional name.
 */
package com.netease.yunxin.kit.roomkit.api.model

data class NERoomBlacklistMember(val userUuid: String, val userName: String?)
