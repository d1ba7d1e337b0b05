// Stand-in (auth SDK, see PhoneNumberAuthHelper): the click of a view registered on the auth page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
