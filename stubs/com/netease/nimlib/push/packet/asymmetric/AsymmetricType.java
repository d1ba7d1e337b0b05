// Stand-in for the IM library's key-exchange cipher (private-deployment server setting).
package com.netease.nimlib.push.packet.asymmetric;

public enum AsymmetricType {
    RSA, SM2, RSA_OAEP_1, RSA_OAEP_256
}
