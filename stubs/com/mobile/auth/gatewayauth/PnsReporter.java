// Stand-in (auth SDK, see PhoneNumberAuthHelper): the SDK's log switch.
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    boolean loggerEnabled = true;

    public void setLoggerEnable(boolean enable) {
        loggerEnabled = enable;
    }
}
