// Stand-in for the IM SDK's login data (com.netease.nimlib.sdk.auth.LoginInfo): account, token, app key and whether
// the token is static or dynamic (then the SDKOptions' AuthProvider gives it).
package com.netease.nimlib.sdk.auth;

/**
 * Immutable login data made only through the nested builder: the factory that is called fixes the
 * auth type, withAppKey is optional (the key stays null without it), and build hands the four
 * values to the private constructor.
 */
public class LoginInfo {
    public static final int AUTH_TYPE_DEFAULT = 0;
    public static final int AUTH_TYPE_DYNAMIC = 1;

    private final String account;
    private final String token;
    private final int authType;
    private final String appKey;

    private LoginInfo(String account, String token, int authType, String appKey) {
        this.account = account;
        this.token = token;
        this.authType = authType;
        this.appKey = appKey;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }

    public int getAuthType() {
        return authType;
    }

    public String getAppKey() {
        return appKey;
    }

    public static class LoginInfoBuilder {
        private final String account;
        private final String token;
        private final int authType;
        private String appKey;

        private LoginInfoBuilder(String account, String token, int authType) {
            this.account = account;
            this.token = token;
            this.authType = authType;
        }

        public static LoginInfoBuilder loginInfoDefault(String account, String token) {
            return new LoginInfoBuilder(account, token, AUTH_TYPE_DEFAULT);
        }

        public static LoginInfoBuilder loginInfoDynamic(String account, String token) {
            return new LoginInfoBuilder(account, token, AUTH_TYPE_DYNAMIC);
        }

        public LoginInfoBuilder withAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public LoginInfo build() {
            return new LoginInfo(account, token, authType, appKey);
        }
    }
}
