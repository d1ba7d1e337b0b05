// Stand-in (auth SDK, see PhoneNumberAuthHelper): the outcome of accelerateLoginPage, with the carrier's name.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
