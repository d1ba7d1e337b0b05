// Stand-in (auth SDK, see PhoneNumberAuthHelper): the auth page's look, kept by name as the builder's setters give
// it (a value set twice keeps the last); AuthPageActivity builds the page from it. Sizes and offsets are in dp.
package com.mobile.auth.gatewayauth;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import java.util.HashMap;
import java.util.Map;

public class AuthUIConfig {
    private final Map<String, Object> values;

    AuthUIConfig(Map<String, Object> values) {
        this.values = values;
    }

    @SuppressWarnings("unchecked")
    <T> T get(String key, T fallback) {
        Object value = values.get(key);
        return value == null ? fallback : (T) value;
    }

    /** The first or second value of a two-value setter. */
    @SuppressWarnings("unchecked")
    <T> T get(String key, int index, T fallback) {
        Object[] pair = (Object[]) values.get(key);
        return pair == null ? fallback : (T) pair[index];
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        private Builder put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public Builder setPrivacyBefore(String value) { return put("privacyBefore", value); }
        public Builder setAppPrivacyOne(String first, String second) { return put("appPrivacyOne", new Object[] {first, second}); }
        public Builder setAppPrivacyTwo(String first, String second) { return put("appPrivacyTwo", new Object[] {first, second}); }
        public Builder setAppPrivacyColor(int first, int second) { return put("appPrivacyColor", new Object[] {first, second}); }
        /**
         * Both size setters share one key, and the page always reads it in dp. In the SDK,
         * setPrivacyTextSize takes sp and setPrivacyTextSizeDp takes dp.
         */
        public Builder setPrivacyTextSize(int value) { return put("privacyTextSize", value); }
        public Builder setPrivacyTextSizeDp(int value) { return put("privacyTextSize", value); }
        public Builder setProtocolGravity(int value) { return put("protocolGravity", value); }
        public Builder setPrivacyConectTexts(String[] value) { return put("privacyConectTexts", value); }
        public Builder setProtocolLayoutGravity(int value) { return put("protocolLayoutGravity", value); }
        public Builder setPrivacyOffsetY_B(int value) { return put("privacyOffsetY_B", value); }
        /**
         * The vendor prefix and suffix, the name typeface, the underline, the protocol shake and
         * the privacy alert are stored but never read by this page, which has no carrier terms or
         * alert to apply them to.
         */
        public Builder setVendorPrivacyPrefix(String value) { return put("vendorPrivacyPrefix", value); }
        public Builder setVendorPrivacySuffix(String value) { return put("vendorPrivacySuffix", value); }
        public Builder setProtocolNameTypeface(Typeface value) { return put("protocolNameTypeface", value); }
        public Builder protocolNameUseUnderLine(boolean value) { return put("protocolNameUseUnderLine", value); }
        public Builder privacyAlertProtocolNameUseUnderLine(boolean value) { return put("privacyAlertProtocolNameUseUnderLine", value); }
        public Builder setProtocolShakePath(String value) { return put("protocolShakePath", value); }
        public Builder setPrivacyAlertIsNeedShow(boolean value) { return put("privacyAlertIsNeedShow", value); }
        public Builder setUncheckedImgPath(String value) { return put("uncheckedImgPath", value); }
        public Builder setCheckedImgPath(String value) { return put("checkedImgPath", value); }
        public Builder setCheckBoxWidth(int value) { return put("checkBoxWidth", value); }
        public Builder setCheckBoxHeight(int value) { return put("checkBoxHeight", value); }
        public Builder setCheckBoxMarginTop(int value) { return put("checkBoxMarginTop", value); }
        public Builder setCheckBoxShakePath(String value) { return put("checkBoxShakePath", value); }
        public Builder setPageBackgroundDrawable(Drawable value) { return put("pageBackgroundDrawable", value); }
        public Builder setPageBackgroundPath(String value) { return put("pageBackgroundPath", value); }
        /**
         * No switch-account link is drawn here, so hiding it changes nothing. The SDK shows one
         * unless it is hidden.
         */
        public Builder setSwitchAccHidden(boolean value) { return put("switchAccHidden", value); }
        public Builder setNavColor(int value) { return put("navColor", value); }
        public Builder setStatusBarColor(int value) { return put("statusBarColor", value); }
        public Builder setLightColor(boolean value) { return put("lightColor", value); }
        public Builder setNavHidden(boolean value) { return put("navHidden", value); }
        public Builder setBottomNavColor(int value) { return put("bottomNavColor", value); }
        public Builder setAuthPageActIn(String first, String second) { return put("authPageActIn", new Object[] {first, second}); }
        public Builder setAuthPageActOut(String first, String second) { return put("authPageActOut", new Object[] {first, second}); }
        public Builder setScreenOrientation(int value) { return put("screenOrientation", value); }
        /**
         * The web settings are stored but never read, since no web page for the policies opens
         * here.
         */
        public Builder setWebViewStatusBarColor(int value) { return put("webViewStatusBarColor", value); }
        public Builder setWebHiddeProgress(boolean value) { return put("webHiddeProgress", value); }
        public Builder setWebNavColor(int value) { return put("webNavColor", value); }
        public Builder setWebNavTextSizeDp(int value) { return put("webNavTextSizeDp", value); }
        public Builder setWebNavTextColor(int value) { return put("webNavTextColor", value); }
        public Builder setWebNavReturnImgDrawable(Drawable value) { return put("webNavReturnImgDrawable", value); }
        public Builder setLogBtnToastHidden(boolean value) { return put("logBtnToastHidden", value); }
        public Builder setLogBtnBackgroundDrawable(Drawable value) { return put("logBtnBackgroundDrawable", value); }
        public Builder setLogBtnLayoutGravity(int value) { return put("logBtnLayoutGravity", value); }
        public Builder setLogBtnTextSizeDp(int value) { return put("logBtnTextSizeDp", value); }
        public Builder setLogBtnTypeface(Typeface value) { return put("logBtnTypeface", value); }
        public Builder setLogBtnText(String value) { return put("logBtnText", value); }
        public Builder setLogBtnHeight(int value) { return put("logBtnHeight", value); }
        public Builder setLogBtnMarginLeftAndRight(int value) { return put("logBtnMarginLeftAndRight", value); }
        public Builder setLogBtnTextColor(int value) { return put("logBtnTextColor", value); }
        public Builder setLogBtnOffsetY(int value) { return put("logBtnOffsetY", value); }
        public Builder setNumberTextSpace(float value) { return put("numberTextSpace", value); }
        public Builder setNumberColor(int value) { return put("numberColor", value); }
        public Builder setNumberSizeDp(int value) { return put("numberSizeDp", value); }
        public Builder setNumFieldOffsetY(int value) { return put("numFieldOffsetY", value); }
        public Builder setNumberLayoutGravity(int value) { return put("numberLayoutGravity", value); }
        public Builder setNumberTypeface(Typeface value) { return put("numberTypeface", value); }
        public Builder setLogoOffsetY(int value) { return put("logoOffsetY", value); }
        public Builder setLogoHidden(boolean value) { return put("logoHidden", value); }
        public Builder setLogoWidth(int value) { return put("logoWidth", value); }
        public Builder setLogoHeight(int value) { return put("logoHeight", value); }
        public Builder setLogoImgDrawable(Drawable value) { return put("logoImgDrawable", value); }
        /**
         * No slogan is drawn here, so this flag changes nothing. The SDK shows a slogan unless it
         * is hidden.
         */
        public Builder setSloganHidden(boolean value) { return put("sloganHidden", value); }
        public AuthUIConfig create() {
            return new AuthUIConfig(new HashMap<>(values));
        }
    }
}
