// Stand-in for the IM SDK's dynamic-token source (com.netease.nimlib.sdk.auth.AuthProvider): asked for the token of
// an account at login.
package com.netease.nimlib.sdk.auth;

public interface AuthProvider {
    String getToken(String account);
}
