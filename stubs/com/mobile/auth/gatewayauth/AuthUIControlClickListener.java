// Stand-in (auth SDK, see PhoneNumberAuthHelper): told of the auth page's clicks by code, with a JSON payload.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String json);
}
