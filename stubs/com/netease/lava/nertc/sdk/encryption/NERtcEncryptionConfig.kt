// Stand-in for the RTC SDK's media encryption settings (com.netease.lava.nertc.sdk.encryption).
package com.netease.lava.nertc.sdk.encryption

class NERtcEncryptionConfig(mode: EncryptionMode, val key: String, customCipher: Any?) {
    enum class EncryptionMode { GMCryptoSM4ECB }
}
