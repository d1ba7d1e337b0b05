// Stand-in for the carrier one-key-login SDK (com.mobile.auth.gatewayauth, distributed as AARs, not served here).
// It is a sign-in service, so it isn't rebuilt: no carrier gateway is asked, and the token is the stand-in's own.
// What it does for real: it keeps the app's key, the auth page's UI config, the registered XML layouts and views
// and the click listener; getLoginToken opens the auth page (AuthPageActivity), built from that config, and
// reports through the TokenResultListener (600001 when the page is up, 600000 with a token when the login button
// is tapped with the privacy box checked, a failure when no key was set); quitLoginPage closes the page.
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {
    /** The helper whose page getLoginToken opened last: the page reads its config when it is created. */
    static PhoneNumberAuthHelper opening;

    private final PnsReporter reporter = new PnsReporter();
    final TokenResultListener tokenListener;
    final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    final Map<String, AuthRegisterViewConfig> viewConfigs = new LinkedHashMap<>();
    AuthUIControlClickListener uiClickListener;
    AuthUIConfig uiConfig = new AuthUIConfig.Builder().create();
    boolean userControlsCancel;
    boolean hideNavigationBar;
    boolean expandCheckedScope;
    Activity page;
    private String key = "";

    private PhoneNumberAuthHelper(TokenResultListener tokenListener) {
        this.tokenListener = tokenListener;
    }

    /** A helper for this listener; the caller keeps it. */
    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener tokenListener) {
        // Each call gives a new helper here, while the SDK's getInstance gives one shared
        // instance. Two helpers made here keep separate keys, configs and listeners, and only the
        // one that called getLoginToken last feeds the page.
        return new PhoneNumberAuthHelper(tokenListener);
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String key) {
        this.key = key == null ? "" : key;
    }

    /** Pre-fetching the number is the carrier's part; here it only checks that a key is set. */
    public void accelerateLoginPage(int timeout, PreLoginResultListener listener) {
        // The listener is called at once on the caller's thread, and with a fixed vendor name. The
        // SDK answers later, after asking the carrier, and names the carrier.
        if (key.isEmpty()) listener.onTokenFailed("stand-in", ret("600011", "no key set", null));
        else listener.onTokenSuccess("stand-in");
    }

    /** Opens the auth page, or fails at once when no key was set. The timeout is the carrier's and isn't waited. */
    public void getLoginToken(Context context, int timeout) {
        if (key.isEmpty()) {
            tokenListener.onTokenFailed(ret("600011", "no key set", null));
            return;
        }
        opening = this;
        Intent intent = new Intent(context, AuthPageActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) transition((Activity) context, "authPageActIn");
    }

    public void quitLoginPage() {
        if (page == null) return;
        page.finish();
        transition(page, "authPageActOut");
        page = null;
    }

    public void userControlAuthPageCancel() {
        userControlsCancel = true;
    }

    public void keepAllPageHideNavigationBar() {
        hideNavigationBar = true;
    }

    public void expandAuthPageCheckedScope(boolean expand) {
        expandCheckedScope = expand;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void addAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
        viewConfigs.put(name, config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    public void removeAuthRegisterViewConfig() {
        viewConfigs.clear();
    }

    /** The privacy alert's layouts and views: nothing registers any here, so there is nothing to clear. */
    public void removePrivacyRegisterXmlConfig() {
    }

    public void removePrivacyAuthRegisterViewConfig() {
    }

    /** Reports a click on the page to the app's listener. */
    void click(String code, Context context, String json) {
        if (uiClickListener != null) uiClickListener.onClick(code, context, json);
    }

    /** The login button was tapped with the privacy box checked: the token is the stand-in's own. */
    void tokenReady() {
        tokenListener.onTokenSuccess(ret("600000", "token ready", UUID.randomUUID().toString()));
    }

    /** An enter/exit animation pair, given by resource names. */
    private void transition(Activity activity, String key) {
        activity.overridePendingTransition(AuthPageActivity.id(activity, uiConfig.get(key, 0, ""), "anim"),
                AuthPageActivity.id(activity, uiConfig.get(key, 1, ""), "anim"));
    }

    static String ret(String code, String msg, String token) {
        try {
            return new JSONObject().put("code", code).put("msg", msg).putOpt("token", token).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
