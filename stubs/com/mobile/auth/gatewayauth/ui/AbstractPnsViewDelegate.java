// Stand-in (auth SDK, see PhoneNumberAuthHelper): told when the auth page has inflated a registered XML layout.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
