/*
 * A single constant, ordinal 0; the enum carries no fields.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * Media encryption algorithm.
 */
enum class NEEncryptionMode {
    GMCryptoSM4ECB
}
