// Stand-in (auth SDK, see PhoneNumberAuthHelper): receives the token results as JSON (see model.TokenRet).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
