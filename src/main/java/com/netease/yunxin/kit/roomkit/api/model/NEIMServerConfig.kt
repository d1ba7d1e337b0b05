/*
 * A mutable bean that @Keep shields from code shrinking, so JSON mapping still finds its fields.
 * httpsEnabled and nosCdnEnable default to true, other numbers to zero and addresses to null.
 */
package com.netease.yunxin.kit.roomkit.api.model

import androidx.annotation.Keep

/**
 * IM server addresses and link security settings, for a private deployment. The enums are
 * written to and read from JSON as their [value] (see ServerConfigGsonFactory).
 */
@Keep
class NEIMServerConfig {
    var module: String? = null
    var version: Int = 0
    var lbs: String? = null
    /**
     * Backup lists sit beside lbs and link and stay null unless configured.
     */
    var lbsBackup: List<String>? = null
    var link: String? = null
    var linkBackup: List<String>? = null
    var nosLbs: String? = null
    var nosUploader: String? = null
    var nosUploaderHost: String? = null
    var httpsEnabled: Boolean = true
    var nosDownloader: String? = null
    var nosAccelerateHost: String? = null
    var nosAccelerate: String? = null
    var ntServer: String? = null
    var bdServer: String? = null
    var dedicatedClusteFlag: Int = 0
    var negoKeyNeca: AsymmetricType? = null
    /**
     * The key version and two key parts accompany negoKeyNeca.
     */
    var negoKeyEncaKeyVersion: Int = 0
    var negoKeyEncaKeyParta: String? = null
    var negoKeyEncaKeyPartb: String? = null
    var commEnca: SymmetryType? = null
    var linkIpv6: String? = null
    var ipProtocolVersion: IPVersion? = null
    var probeIpv4Url: String? = null
    var probeIpv6Url: String? = null
    var handshakeType: HandshakeType? = null
    var nosCdnEnable: Boolean = true
    var nosAccelerateHostList: List<String>? = null

    /**
     * Codes start at 1, so value is ordinal plus one: SM2 is 2.
     */
    enum class AsymmetricType(val value: Int) {
        RSA(1),
        SM2(2),
        RSA_OAEP_1(3),
        RSA_OAEP_256(4)
    }

    /**
     * Also 1-based: AES is ordinal 1 and code 2.
     */
    enum class SymmetryType(val value: Int) {
        RC4(1),
        AES(2),
        SM4(3)
    }

    /**
     * Here the codes equal the ordinals, 0 through 2.
     */
    enum class IPVersion(val value: Int) {
        IPV4(0),
        IPV6(1),
        ANY(2)
    }

    enum class HandshakeType(val value: Int) {
        V0(0),
        V1(1)
    }
}
