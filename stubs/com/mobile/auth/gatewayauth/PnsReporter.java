// Stand-in (auth SDK, see PhoneNumberAuthHelper): the SDK's log switch (no SDK log is written here).
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    public void setLoggerEnable(boolean enable) {
    }
}
