// Stand-in for the IM library's link cipher (private-deployment server setting).
package com.netease.nimlib.push.packet.symmetry;

public enum SymmetryType {
    RC4, AES, SM4
}
