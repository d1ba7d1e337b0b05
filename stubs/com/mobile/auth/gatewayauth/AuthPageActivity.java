// Stand-in (auth SDK, see PhoneNumberAuthHelper): the auth page. It is built from the helper's AuthUIConfig: page
// background, title bar, logo, the masked number, the login button and the privacy row with its checkbox (images,
// animations and the fallback background looked up by resource name in the app); the registered XML layouts are
// inflated into the body and handed to their delegates, the registered views added to their parts with their clicks.
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import static android.widget.RelativeLayout.LayoutParams.MATCH_PARENT;
import static android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT;

public class AuthPageActivity extends Activity {
    private PhoneNumberAuthHelper helper;
    private AuthUIConfig config;
    private ImageView checkBox;
    private boolean checked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        helper = PhoneNumberAuthHelper.opening;
        helper.page = this;
        config = helper.uiConfig;
        setRequestedOrientation(config.get("screenOrientation", getRequestedOrientation()));
        getWindow().setStatusBarColor(config.get("statusBarColor", Color.BLACK));
        getWindow().setNavigationBarColor(config.get("bottomNavColor", Color.BLACK));
        getWindow().getDecorView().setSystemUiVisibility((config.get("lightColor", false) ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0)
                | (helper.hideNavigationBar ? View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : 0));

        RelativeLayout body = new RelativeLayout(this);
        Drawable background = config.get("pageBackgroundDrawable", null);
        body.setBackground(background != null ? background : drawable(config.get("pageBackgroundPath", "")));
        RelativeLayout titleBar = new RelativeLayout(this);
        titleBar.setBackgroundColor(config.get("navColor", Color.WHITE));
        titleBar.setVisibility(config.get("navHidden", false) ? View.GONE : View.VISIBLE);
        body.addView(titleBar, new RelativeLayout.LayoutParams(MATCH_PARENT, dp(50)));

        ImageView logo = new ImageView(this);
        logo.setImageDrawable(config.get("logoImgDrawable", null));
        logo.setVisibility(config.get("logoHidden", false) ? View.GONE : View.VISIBLE);
        body.addView(logo, below(dp(config.get("logoWidth", 90)), dp(config.get("logoHeight", 90)), config.get("logoOffsetY", 80)));

        RelativeLayout numberField = new RelativeLayout(this);
        TextView number = new TextView(this);
        // The number is always shown fully masked here, while the SDK shows the carrier's masked
        // number with some digits visible.
        number.setText("***********");
        number.setTextColor(config.get("numberColor", Color.BLACK));
        number.setTextSize(TypedValue.COMPLEX_UNIT_DIP, config.get("numberSizeDp", 17));
        number.setTypeface(config.get("numberTypeface", Typeface.DEFAULT));
        number.setLetterSpacing(config.get("numberTextSpace", 0f));
        number.setGravity(config.get("numberLayoutGravity", Gravity.CENTER));
        numberField.addView(number, new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        body.addView(numberField, below(MATCH_PARENT, WRAP_CONTENT, config.get("numFieldOffsetY", 200)));

        TextView login = new TextView(this);
        login.setText(config.get("logBtnText", "一键登录"));
        login.setTextColor(config.get("logBtnTextColor", Color.WHITE));
        login.setTextSize(TypedValue.COMPLEX_UNIT_DIP, config.get("logBtnTextSizeDp", 16));
        login.setTypeface(config.get("logBtnTypeface", Typeface.DEFAULT));
        login.setBackground(config.get("logBtnBackgroundDrawable", null));
        login.setGravity(config.get("logBtnLayoutGravity", Gravity.CENTER));
        login.setOnClickListener(v -> login());
        RelativeLayout.LayoutParams loginParams = below(MATCH_PARENT, dp(config.get("logBtnHeight", 50)), config.get("logBtnOffsetY", 260));
        loginParams.leftMargin = loginParams.rightMargin = dp(config.get("logBtnMarginLeftAndRight", 28));
        body.addView(login, loginParams);

        body.addView(privacyRow(), privacyRowParams());

        for (AuthRegisterXmlConfig xml : helper.xmlConfigs) {
            View view = getLayoutInflater().inflate(xml.layout, body, false);
            body.addView(view);
            xml.delegate.onViewCreated(view);
        }
        for (AuthRegisterViewConfig registered : helper.viewConfigs.values()) {
            View view = registered.view;
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            (registered.rootViewId == 1 ? titleBar : registered.rootViewId == 2 ? numberField : body).addView(view);
            if (registered.customInterface != null) view.setOnClickListener(v -> registered.customInterface.onClick(this));
        }
        setContentView(body);
        helper.tokenListener.onTokenSuccess(PhoneNumberAuthHelper.ret("600001", "auth page up", null));
    }

    /** The app's privacy texts: its two policy names in their colour after the text before them. */
    private LinearLayout privacyRow() {
        LinearLayout row = new LinearLayout(this);
        checkBox = new ImageView(this);
        checkBox.setContentDescription("checkbox");
        checkBox.setOnClickListener(v -> toggle());
        showChecked();
        LinearLayout.LayoutParams boxParams = new LinearLayout.LayoutParams(dp(config.get("checkBoxWidth", 14)),
                dp(config.get("checkBoxHeight", 14)));
        boxParams.topMargin = dp(config.get("checkBoxMarginTop", 0));
        row.addView(checkBox, boxParams);

        // Only the app's own policy names are joined here, and they open nothing when tapped. The
        // SDK also adds the carrier's service terms to this row and opens each policy's page.
        SpannableStringBuilder text = new SpannableStringBuilder(config.get("privacyBefore", ""));
        String[] connectors = config.get("privacyConectTexts", new String[] {"和"});
        int nameColor = config.get("appPrivacyColor", 1, Color.BLUE);
        for (String key : new String[] {"appPrivacyOne", "appPrivacyTwo"}) {
            String name = config.get(key, 0, "");
            if (name.isEmpty()) continue;
            if (key.equals("appPrivacyTwo")) text.append(connectors[0]);
            text.append(name, new ForegroundColorSpan(nameColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        TextView privacy = new TextView(this);
        privacy.setText(text);
        privacy.setTextColor(config.get("appPrivacyColor", 0, Color.GRAY));
        privacy.setTextSize(TypedValue.COMPLEX_UNIT_DIP, config.get("privacyTextSize", 12));
        privacy.setGravity(config.get("protocolGravity", Gravity.START));
        if (helper.expandCheckedScope) privacy.setOnClickListener(v -> toggle());
        row.addView(privacy, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1));
        return row;
    }

    private RelativeLayout.LayoutParams privacyRowParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.bottomMargin = dp(config.get("privacyOffsetY_B", 28));
        params.leftMargin = params.rightMargin = dp(28);
        return params;
    }

    private void toggle() {
        checked = !checked;
        showChecked();
    }

    private void showChecked() {
        checkBox.setImageDrawable(drawable(config.get(checked ? "checkedImgPath" : "uncheckedImgPath", "")));
    }

    /** The login button: the app hears of the tap with the box's state; unchecked, the box shakes and no token comes. */
    private void login() {
        helper.click("700002", this, "{\"isChecked\":" + checked + "}");
        if (checked) {
            helper.tokenReady();
            return;
        }
        // Unchecked, only the box's shake runs here. The SDK also shows a toast unless
        // setLogBtnToastHidden(true) was set.
        int shake = id(this, config.get("checkBoxShakePath", ""), "anim");
        if (shake != 0) checkBox.startAnimation(AnimationUtils.loadAnimation(this, shake));
    }

    /** Back leaves the page: the app hears of it, and the page closes itself unless the app closes it. */
    @Override
    public void onBackPressed() {
        helper.click("700000", this, "");
        if (!helper.userControlsCancel) helper.quitLoginPage();
    }

    private RelativeLayout.LayoutParams below(int width, int height, int offsetDp) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.topMargin = dp(offsetDp);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        return params;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private Drawable drawable(String name) {
        int id = id(this, name, "drawable");
        return id == 0 ? null : getDrawable(id);
    }

    /** A resource of the app given by name, 0 when it has none. */
    static int id(Context context, String name, String type) {
        return name.isEmpty() ? 0 : context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
