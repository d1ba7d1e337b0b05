/*
 * Configures the gateway auth SDK's one-tap phone-number login page for one of several named
 * visual themes. configure is an extension on PhoneNumberAuthHelper. It stores the upper-cased
 * theme in shared object state, installs a click listener and clears earlier registrations. It
 * then fills local defaults that one theme branch overrides, and passes them all into a single
 * AuthUIConfig. Custom views reach the page as an XML layout whose delegate adjusts the inflated
 * view in onViewCreated, or as code-built views registered by key. The delegates read currentTheme
 * when the page inflates, so configure must run first.
 */
package app.login

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import app.login.databinding.LoginBinding
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no per-page objects, only currentTheme, so every delegate and every configure call share
 * that one value; a second configure call changes what delegates created earlier see when their
 * views inflate.
 */
object LoginPageConfigurator {

    /**
     * Theme names are matched case-insensitively: configure upper-cases its appType and each
     * comparison upper-cases the constant, so "charming" and "CHARMING" both select this theme.
     */
    const val charmingTheme = "Charming"
    const val kkTheme = "KK"
    const val kkBlackTheme = "KK_black"
    const val pokerTheme = "Poker"
    const val cyberTheme = "Cyber"

    const val starTheme = "Star"

    const val cardmartTheme = "cardmart"
    const val voiceprintTheme = "voiceprint"
    const val longSnakeTheme = "longSnake"
    const val billTheme = "bill"
    const val superLinkTheme = "superLink"

    /**
     * Written at the start of configure and read both by configure's when branches and later by
     * AuthPageViewDelegate.onViewCreated; it always holds an upper-cased value after the first
     * configure call.
     */
    private var currentTheme = charmingTheme

    /**
     * Builds the whole auth page setup in one pass: listener, registration cleanup, XML layout
     * builder, theme overrides, the "switch_msg" view, and finally setAuthUIConfig. rootCall is
     * invoked only for the voiceprint theme, before its view is registered. callback gets 3 for
     * the close-type SDK codes and the back/close buttons, and 2 for a tap on the switch-account
     * view. If appType matches no theme, no branch runs, the defaults stay, and no XML layout is
     * registered.
     */
    fun PhoneNumberAuthHelper.configure(
        activity: Activity,
        appType: String,
        policyUrl1: String,
        policyUrl2: String,
        custom: String,
        rootCall: (LoginBinding) -> Unit,
        callback: (Int) -> Unit = {}
    ) {
        // Must be assigned before the when below and before the page inflates, since both compare
        // against this upper-cased value; for example "kk_black" becomes "KK_BLACK" and matches
        // kkBlackTheme but not kkTheme.
        currentTheme = appType.uppercase()

        //点击监听
        setUIClickListener { code, context, jsonObj ->
            var jsonObjTemp: JSONObject? = null
            // An empty or null payload skips parsing and a malformed one is only logged, so
            // jsonObjTemp stays null in both cases.
            try {
                if (!TextUtils.isEmpty(jsonObj)) {
                    jsonObjTemp = JSONObject(jsonObj)
                }
            } catch (e: JSONException) {
                Log.i("888", e.message?:"")
            }
            // Only these SDK codes are handled; every other code falls through to the empty else
            // branch and is ignored.
            when (code) {
                "700002" -> {
                    // optBoolean returns false when "isChecked" is missing, so a payload without
                    // that key still shows the "agree to the terms first" toast.
                    val isChecked = jsonObjTemp!!.optBoolean("isChecked")
                    if(!isChecked){
                        Toast.makeText(context, "同意服务条款才可以登录", Toast.LENGTH_SHORT).show()
                    }

                }
                "700000", "700010", "700011" -> {
                    // Reports 3 before quitting the page, the same value the back and close
                    // buttons send, so the caller sees one outcome for these codes.
                    callback.invoke(3)
                    //关闭授权页
                    this@configure.quitLoginPage()
                }
                else -> {
                }
            }
        }

        // Clears every view and XML registration left by an earlier configure call on this helper,
        // so the add calls below do not stack on top of old ones.
        removeAuthRegisterViewConfig()
        removeAuthRegisterXmlConfig()
        removePrivacyRegisterXmlConfig()
        removePrivacyAuthRegisterViewConfig()

        // Status-bar height in pixels, or 0 when the system dimen is not found; several defaults
        // below add it to their offsets.
        val statusBarHeight = activity.getStatusBarHeight()
        val builder =
            AuthRegisterXmlConfig.Builder()
        // Default layout and delegate; the superLink, voiceprint and longSnake branches replace
        // them with their own setLayout before building, so only the remaining themes use
        // AuthPageViewDelegate.
        builder.setLayout(
            R.layout.layout_pns,
            AuthPageViewDelegate(statusBarHeight, activity, callback, this)
        )
        //登录按钮背景
        var drawableBg = ContextCompat.getDrawable(activity, R.drawable.login_btn_bg)
        //页面背景
        var drawablePageBg: Drawable? = ColorDrawable(Color.parseColor("#181818"));
        //logo图片
        var logoImageDrawable: Drawable? = ContextCompat.getDrawable(activity, R.drawable.login_logo)

        //登录按钮字体
        var logBtnTypeface: Typeface = Typeface.DEFAULT_BOLD
        //登录按钮文字
        var logBtnText: String = "本机号码一键登录"
        //登录按钮高
        var logBtnHeight: Int = 51
        //登录按钮左右距屏幕
        var logBtnMarginLeftAndRight: Int = 28;

        //手机号颜色
        var numberColor: Int = Color.WHITE
        //登录按钮文字颜色
        var logBtnTextColor: Int = Color.BLACK
        //登录按钮距屏幕高度
        var logBtnOffsetY: Int = statusBarHeight + 414
        //号码栏距屏幕高度
        var numFieldOffsetY: Int = statusBarHeight + 296
        //复选框图片
        var uncheckedImgPath: String = "icon_checkbox_uncheck"
        // These two are resource names passed as strings to setCheckedImgPath/setUncheckedImgPath,
        // not drawable objects, so each theme swaps them by name.
        var checkedImgPath: String = "icon_checkbox_checked"

        //切换登录方式颜色
        var switchAccTextColor: Int = Color.parseColor("#99FFFFFF")
        //切换登录方式是否显示下划线
        var switchAccUnderline: Boolean = false
        //切换登录方式距屏幕高度
        var switchAccTopMargin: Int = dipToPxOf(activity, statusBarHeight + 344f);

        //logo距窗口顶部偏移
        var logoOffsetY = statusBarHeight + 150
        //是否隐藏logo
        var logoIsHide = false
        //logo宽
        var logoWidth: Int = 150
        //logo高
        var logoHeight: Int = 150

        // Passed unchanged to setCheckBoxMarginTop; themes set it to 1, 6 or 19.
        var checkboxMarginTop = 6

        //隐私条款名称颜色
        var privacyNameTextColor1: Int = Color.parseColor("#4dFFFFFF");
        // privacyNameTextColor1 and privacyNameTextColor2 go together into setAppPrivacyColor as
        // its two arguments. Color.parseColor accepts both #RRGGBB and #AARRGGBB forms, which is
        // why some values here carry a leading alpha byte.
        var privacyNameTextColor2: Int = Color.parseColor("#99FFFFFF");
        //协议栏距窗口底部偏移
        var privacyOffsetY: Int = 28

        // At most one branch runs, since each compares currentTheme for equality with a different
        // upper-cased constant. Values a branch does not assign keep the defaults above.
        when {
            // The poker, kkBlack, star and cardmart branches do not call addAuthRegisterXmlConfig,
            // so the builder's layout and its AuthPageViewDelegate are not registered for these
            // themes.
            currentTheme == pokerTheme.uppercase() -> {
                logoOffsetY = 108
                logBtnOffsetY = 398
                drawableBg = ContextCompat.getDrawable(activity, R.drawable.login_btn_bg_poker)
                drawablePageBg = ContextCompat.getDrawable(activity, R.drawable.login_page_bg_poker)
                logoImageDrawable = ContextCompat.getDrawable(activity, R.drawable.login_logo_poker)

                logoHeight = 109
                logoWidth = 165
                // Poker and several other branches replace the status-bar-relative defaults with
                // plain numbers, so their logo, number and button offsets no longer grow with
                // statusBarHeight.
                privacyOffsetY = 190
                logBtnHeight = 62
                logBtnMarginLeftAndRight = 72
                checkboxMarginTop = 19

                numFieldOffsetY = 240

                switchAccTopMargin = 240
                checkedImgPath = "icon_checkbox_checked_white"
                uncheckedImgPath = "icon_checkbox_uncheck_white"
                logBtnText = "登录"
                switchAccUnderline = true
                numberColor = Color.WHITE
                logBtnTextColor = Color.BLACK
            }

            currentTheme == kkTheme.uppercase() -> {
                // Registers the builder as it stands, with layout_pns and AuthPageViewDelegate.
                // That delegate hides the title and swaps the close icon when currentTheme is KK.
                addAuthRegisterXmlConfig(builder.build())
                drawableBg = ContextCompat.getDrawable(activity, R.drawable.login_btn_bg_kk)
                drawablePageBg = ColorDrawable(Color.parseColor("#ffffff"))
                logoImageDrawable = ContextCompat.getDrawable(activity, R.drawable.login_logo_kk)
                numberColor = Color.parseColor("#333333")
                switchAccTextColor = Color.parseColor("#707070")
                privacyNameTextColor1 = Color.parseColor("#C5C5C5")
                privacyNameTextColor2 = Color.parseColor("#C5C5C5")
                checkedImgPath = "icon_checkbox_checked_blue"
                uncheckedImgPath = "icon_checkbox_uncheck_gray"
                logBtnText = "登录"
                numFieldOffsetY = 240
                logBtnOffsetY = 398
                switchAccTopMargin = 240
                logBtnTextColor = Color.WHITE
                switchAccUnderline = true
                logoOffsetY = 110
                privacyOffsetY = 50
                logoWidth = 90
                logoHeight = 60
                checkboxMarginTop = 1
            }

            // Shares the KK button background but not KK's delegate tweaks, because
            // AuthPageViewDelegate checks only for "KK" and this theme's value is "KK_BLACK".
            currentTheme == kkBlackTheme.uppercase() -> {
                drawableBg = ContextCompat.getDrawable(activity, R.drawable.login_btn_bg_kk)
                drawablePageBg = ContextCompat.getDrawable(activity, R.drawable.login_page_bg_kk_black)
                logoImageDrawable = ContextCompat.getDrawable(activity, R.drawable.login_logo_kk_black)
                checkedImgPath = "icon_checkbox_checked_blue"
                uncheckedImgPath = "icon_checkbox_uncheck_blue"
                logBtnText = "登录"
                numFieldOffsetY = 240
                logBtnOffsetY = 398
                switchAccTopMargin = 240
                numberColor = Color.WHITE
                logBtnTextColor = Color.WHITE
                switchAccUnderline = false
                logoOffsetY = 110
                privacyOffsetY = 50
                logoWidth = 108
                logoHeight = 110
                checkboxMarginTop = 1
            }

            // Keeps logBtnMarginLeftAndRight at the default 28 and changes only vertical
            // placement, colours and images.
            currentTheme == starTheme.uppercase() -> {
                logoOffsetY = 160
                logBtnOffsetY = 398
                drawableBg = ContextCompat.getDrawable(activity, R.drawable.login_btn_bg_star)
                drawablePageBg = ContextCompat.getDrawable(activity, R.drawable.login_page_bg_star)
                logoImageDrawable = ContextCompat.getDrawable(activity, R.drawable.login_logo_star)

                logoHeight = 51
                logoWidth = 118
                privacyOffsetY = 50
                logBtnHeight = 51
                checkboxMarginTop = 19

                numFieldOffsetY = 240

                switchAccTextColor = Color.parseColor("#9F9F9F")
                switchAccTopMargin = 240
                checkedImgPath = "icon_checkbox_checked_green"
                uncheckedImgPath = "icon_checkbox_uncheck_white"
                logBtnText = "登录"
                switchAccUnderline = true
                numberColor = Color.WHITE
                logBtnTextColor = Color.WHITE
            }

            currentTheme == billTheme.uppercase() -> {
                // Registered before the values below are assigned. Only the builder's layout and
                // delegate matter here, and those are already set.
                addAuthRegisterXmlConfig(builder.build())
                logoOffsetY = 100
                logBtnOffsetY = 408

                drawableBg = ContextCompat.getDrawable(activity, R.drawable.login_btn_bg_bill)
                drawablePageBg = ColorDrawable(Color.parseColor("#000000"));
                logoImageDrawable = ContextCompat.getDrawable(activity, R.drawable.login_logo_bill)

                logoHeight = 82
                logoWidth = 102
                privacyOffsetY = 50
                logBtnHeight = 51
                logBtnMarginLeftAndRight = 28
                checkboxMarginTop = 1

                // The logo configured through AuthUIConfig is hidden for this theme;
                // AuthPageViewDelegate separately makes the layout's own R.id.logo view visible
                // when the theme is bill.
                logoIsHide = true

                numFieldOffsetY = 240

                switchAccTopMargin = 240
                checkedImgPath = "icon_checkbox_checked_white"
                uncheckedImgPath = "icon_checkbox_uncheck_white"
                logBtnText = "登录"
                switchAccUnderline = true
                numberColor = Color.WHITE
                logBtnTextColor = Color.parseColor("#583E27")
                switchAccTextColor = Color.parseColor("#9F9F9F")

                privacyNameTextColor1 = Color.parseColor("#C5C5C5")
                privacyNameTextColor2 = Color.parseColor("#C5C5C5")
            }

            // Re-adds statusBarHeight to the logo and button offsets, which the other non-default
            // branches drop.
            currentTheme == cardmartTheme.uppercase() -> {
                logoOffsetY = statusBarHeight + 150
                logBtnOffsetY = statusBarHeight + 414

                drawableBg = ContextCompat.getDrawable(activity, R.drawable.login_btn_bg_star)
                drawablePageBg = ContextCompat.getDrawable(activity, R.drawable.login_page_bg_cardmart)
                // The logo drawable is null for this theme, while logoIsHide stays false.
                logoImageDrawable = null

                logoHeight = 150
                logoWidth = 150
                privacyOffsetY = 20
                logBtnHeight = 51
                checkboxMarginTop = 19

                numFieldOffsetY = 360

                // This value is later scaled again by createSwitchButton through dipToPxOf,
                // because cardmart is the one theme that uses that button instead of the plain
                // text view.
                switchAccTopMargin = 30
                checkedImgPath = "icon_checkbox_checked_black"
                uncheckedImgPath = "icon_checkbox_uncheck_black_empty"
                logBtnText = "登录"
                switchAccUnderline = false
                numberColor = Color.parseColor("#FFBF00")
                logBtnTextColor = Color.WHITE
                switchAccTextColor = Color.parseColor("#FFFFFF")

                privacyNameTextColor1 = Color.parseColor("#000000")
                privacyNameTextColor2 = Color.parseColor("#000000")
            }

            // AuthPageViewDelegate hides the title and close views and shows the back button when
            // currentTheme is CYBER.
            currentTheme == cyberTheme.uppercase() -> {
                addAuthRegisterXmlConfig(builder.build())

                logBtnHeight = 51
                logoOffsetY = 160
                logBtnOffsetY = 428

                drawableBg = ContextCompat.getDrawable(activity, R.drawable.login_btn_bg_cyber)
                drawablePageBg = ContextCompat.getDrawable(activity, R.drawable.login_page_bg_cyber)
                logoImageDrawable = ContextCompat.getDrawable(activity, R.drawable.login_logo_cyber)

                logoHeight = 110
                logoWidth = 108
                privacyOffsetY = 50
                logBtnMarginLeftAndRight = 28
                checkboxMarginTop = 19

                numFieldOffsetY = 260

                switchAccTopMargin = 280
                checkedImgPath = "icon_checkbox_checked_white_black"
                uncheckedImgPath = "icon_checkbox_uncheck_gray_radius"
                logBtnText = "登录"
                switchAccUnderline = true
                numberColor = Color.WHITE
                logBtnTextColor = Color.WHITE
                switchAccTextColor = Color.parseColor("#FAFAFA")
            }

            currentTheme == superLinkTheme.uppercase() -> {
                // Replaces the default layout and delegate before build, so this theme inflates
                // layout_pns_custom_text and shows custom only when it is non-empty.
                builder.setLayout(R.layout.layout_pns_custom_text, CustomTextDelegate(custom))
                addAuthRegisterXmlConfig(builder.build());
                drawableBg = ContextCompat.getDrawable(activity, R.drawable.login_btn_bg_super_link)
                drawablePageBg = ContextCompat.getDrawable(activity, R.drawable.login_page_bg_super_link)
                switchAccTextColor = Color.parseColor("#99000000")
                numberColor = Color.parseColor("#333333")

                getScreenHeight(activity)

                logoImageDrawable = ContextCompat.getDrawable(activity, R.drawable.login_logo_super_link)
                privacyNameTextColor1 = Color.parseColor("#A6A6A6")
                privacyNameTextColor2 = Color.parseColor("#FF950A")
                logoIsHide = false
                logoWidth = 113
                logoHeight = 113
                //勾选框图片
                checkedImgPath = "icon_checkbox_checked_yellow_black"
                uncheckedImgPath =
                    "icon_checkbox_uncheck_gray_empty"
                logBtnText = "一键登录"
                logBtnTextColor = Color.BLACK
                switchAccTextColor = Color.parseColor("#99000000")
                switchAccUnderline = true

                logoOffsetY = 250

                //切换登录方式距屏幕高度
                switchAccTopMargin = 180
                //登录按钮距屏幕高度
                logBtnOffsetY = 520
                //协议栏距窗口底部偏移
                privacyOffsetY = 50
                logBtnHeight = 60
                //号码栏距屏幕高度
                numFieldOffsetY = 360
                checkboxMarginTop = 19
            }

            // The only branch that uses rootCall and the only one that registers a second custom
            // view, under "edit_code".
            currentTheme == voiceprintTheme.uppercase() -> {
                // Swaps in the body layout with TopMarginDelegate, which pushes that view down by
                // the status bar plus 70dp.
                builder.setLayout(R.layout.layout_pns_body, TopMarginDelegate(statusBarHeight, activity))
                // Inflated with no parent, so the RelativeLayout.LayoutParams set below are the
                // only layout parameters the view carries when the SDK adds it.
                val binding = LoginBinding.inflate(LayoutInflater.from(activity))
                val inflateView = binding.root;
                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    dipToPxOf(activity, 50f)
                )
                // Pixel margin from a dp value plus the raw status-bar pixels: with density 3 and
                // a 72px status bar, 430dp gives 1290.5 → 1290, plus 72 = 1362px from the top.
                params.topMargin = dipToPxOf(activity, 430f) + statusBarHeight
                params.marginStart = dipToPxOf(activity, 28f)
                params.marginEnd = dipToPxOf(activity, 28f)
                inflateView.setLayoutParams(params);

                // Hands the binding to the caller before the view is registered, so the caller can
                // bind listeners or data to its child views first.
                rootCall.invoke(binding)
                // The XML layout is registered before the code-built "edit_code" view, both on the
                // same helper.
                addAuthRegisterXmlConfig(builder.build());
                val registerViewConfig =
                    AuthRegisterViewConfig.Builder()
                        .setView(binding.root)
                        .setRootViewId(0)
                        .build()
                // Root view id 0 is the same value the charming theme's "switch_msg" view uses
                // below.
                addAuthRegistViewConfig("edit_code", registerViewConfig)
                drawableBg = ContextCompat.getDrawable(activity, R.drawable.login_btn_bg_voiceprint)
                drawablePageBg = ColorDrawable(Color.WHITE);

                logoImageDrawable = ContextCompat.getDrawable(activity, R.drawable.login_logo_voiceprint)
                logoWidth = 108
                logoHeight = 110
                logoOffsetY = 110
                //勾选框图片
                checkedImgPath = "icon_checkbox_checked_pink"
                uncheckedImgPath =
                    "icon_checkbox_uncheck_gray_empty"
                privacyNameTextColor1 = Color.parseColor("#A6A6A6")
                privacyNameTextColor2 = Color.parseColor("#A6A6A6")
                logBtnText = "本机号码一键登录"
                logBtnTextColor = Color.WHITE
                switchAccTextColor = Color.parseColor("#A6A6A6")
                switchAccUnderline = true
                //切换登录方式距屏幕高度
                switchAccTopMargin = 240
                //登录按钮距屏幕高度
                logBtnOffsetY = 398
                //协议栏距窗口底部偏移
                privacyOffsetY = 20
                logBtnHeight = 51
                numFieldOffsetY = 240
                numberColor = Color.BLACK
                checkboxMarginTop = 19
            }

            currentTheme == longSnakeTheme.uppercase() -> {
                // SnakeArtTitleDelegate sets the title text and colour and a top margin of the
                // status bar plus 150dp on the inflated body layout.
                builder.setLayout(R.layout.layout_pns_body, SnakeArtTitleDelegate(statusBarHeight, activity))
                addAuthRegisterXmlConfig(builder.build())
                logoOffsetY = 80
                logoHeight = 70
                logoWidth = 66
                switchAccTopMargin = 240
                numFieldOffsetY = 240
                drawableBg = ContextCompat.getDrawable(activity, R.drawable.login_btn_bg_long_snake)
                drawablePageBg = ContextCompat.getDrawable(activity, R.drawable.login_page_bg_long_snake)
                logoImageDrawable = ContextCompat.getDrawable(activity, R.drawable.login_logo_long_snake)

                uncheckedImgPath = "icon_checkbox_uncheck_gray"
                checkedImgPath = "icon_checkbox_checked_yellow"
                privacyNameTextColor1 = Color.parseColor("#C5C5C5")
                privacyNameTextColor2 = Color.parseColor("#C5C5C5")
                switchAccTextColor = Color.parseColor("#AA8558")
                numberColor = Color.parseColor("#FFEA2B")
                logBtnText = "登录"
                logBtnTextColor = Color.parseColor("#AA8558")
                logBtnOffsetY = 398
                switchAccUnderline = true
                privacyOffsetY = 50
                logBtnHeight = 60
                checkboxMarginTop = 19
            }

            // Registers the default layout and delegate and keeps every default value above; it is
            // also the only theme that puts "switch_msg" under root view id 0.
            currentTheme == charmingTheme.uppercase() -> {
                addAuthRegisterXmlConfig(builder.build())
            }
        }

        //添加自定登录切换按钮
        val viewBuilder =
            AuthRegisterViewConfig.Builder()

        // Every theme other than charming, including an unmatched appType, puts the switch view
        // under root view id 2.
        val rootId =
            if (currentTheme == charmingTheme.uppercase()) 0
            else 2;
        // Cardmart gets a full-width black rounded button with 16dp corners whose margin is
        // converted from dp. Every other theme gets a wrap-content text view that uses
        // switchAccTopMargin directly as pixels.
        val switchTextView = if(currentTheme == cardmartTheme.uppercase()) createSwitchButton(activity, switchAccTopMargin*1f, switchAccTextColor,Color.parseColor("#000000"), 16f, switchAccUnderline) else createSwitchTextView(
            activity,
            statusBarHeight,
            switchAccTopMargin,
            switchAccTextColor,
            switchAccUnderline
        )
        // Tapping the switch view reports 2 through callback and then quits the page, unlike the
        // close paths, which report 3.
        val registerViewConfig =
            viewBuilder.setView(switchTextView)
                .setRootViewId(rootId)
                .setCustomInterface { context ->
                    callback.invoke(2)
                    //关闭授权页
                    this@configure.quitLoginPage()
                }
                .build()
        // Registered after all theme branches, so it is added for every theme, including an
        // unmatched one.
        addAuthRegistViewConfig("switch_msg", registerViewConfig)
        // Every local chosen above is consumed here in one builder chain. setSwitchAccHidden(true)
        // hides the SDK's own switch entry, so the "switch_msg" view registered above is the only
        // switch-account control.
        setAuthUIConfig(
            AuthUIConfig.Builder()
                .setPrivacyBefore("未注册的手机号将自动创建账号，登录即代表您同意并接受")
                .setAppPrivacyOne("《服务协议》", policyUrl1)
                .setAppPrivacyTwo("《隐私政策》", policyUrl2)
                .setAppPrivacyColor(privacyNameTextColor1, privacyNameTextColor2)

                //协议字体大小
                .setPrivacyTextSize(14)
                .setProtocolGravity(Gravity.START or Gravity.TOP)


                .setPrivacyTextSizeDp(14)
                //协议名称之间的连接文字
                .setPrivacyConectTexts(arrayOf("和", "和", "和"))
                //自定义勾选框状态图片
                .setUncheckedImgPath(uncheckedImgPath)
                .setCheckedImgPath(checkedImgPath)
                //协议栏整体摆放位置
                .setProtocolLayoutGravity(Gravity.CENTER)
                //隐私条款距底部的距离
                .setPrivacyOffsetY_B(privacyOffsetY)
                // 勾选框大小
                .setCheckBoxWidth(14)
                .setCheckBoxHeight(14)
                .setCheckBoxMarginTop(checkboxMarginTop)

                //隐私条款名称前后的符号， 例如以下配置将显示为《XXX》
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogBtnToastHidden(false)
                .setPageBackgroundDrawable(drawablePageBg)
                //数字符号之间的距离
                .setNumberTextSpace(0.3f)
                .setSwitchAccHidden(true)
                //导航条的颜色
                .setNavColor(Color.TRANSPARENT)
                .setStatusBarColor(Color.TRANSPARENT)
                //协议页面状态栏的颜色
                .setWebViewStatusBarColor(Color.WHITE)
                //状态栏不使用深色字体
                .setLightColor(false)

                .setWebHiddeProgress(true)
                .setNavHidden(true)
                .setWebNavColor(Color.WHITE)
                .setWebNavTextSizeDp(17)
                .setWebNavTextColor(Color.BLACK)
                .setWebNavReturnImgDrawable(ContextCompat.getDrawable(activity, R.drawable.web_nav_back))

                .setProtocolNameTypeface(Typeface.SANS_SERIF)
                //运营商协议名称不加下划线
                .protocolNameUseUnderLine(false)
                //隐私协议弹窗中运营商协议名称加下划线
                .privacyAlertProtocolNameUseUnderLine(true)
                .setBottomNavColor(Color.TRANSPARENT)
                .setWebNavTextSizeDp(20)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setProtocolShakePath("protocol_shake")
                .setCheckBoxShakePath("protocol_shake")
                .setPageBackgroundPath("page_background_color")
                .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                .setLogBtnBackgroundDrawable(drawableBg)
                //登录按钮居中显示
                .setLogBtnLayoutGravity(Gravity.CENTER)
                .setLogBtnTextSizeDp(16)

                .setLogBtnTypeface(logBtnTypeface)
                .setLogBtnText(logBtnText)
                .setLogBtnHeight(logBtnHeight)
                //登录按钮距离左右边距
                .setLogBtnMarginLeftAndRight(logBtnMarginLeftAndRight)
                .setLogBtnTextColor(logBtnTextColor)
                .setLogBtnOffsetY(logBtnOffsetY)
                .setNumberColor(numberColor)
                .setNumberSizeDp(20)
                //号码文字间距
                .setNumberTextSpace(0f)
                .setNumFieldOffsetY(numFieldOffsetY)
                .setNumberLayoutGravity(Gravity.CENTER)
                .setNumberTypeface(Typeface.DEFAULT_BOLD)  //粗体

                //logo图片
                .setLogoOffsetY(logoOffsetY)
                .setLogoHidden(logoIsHide)
                .setLogoWidth(logoWidth)
                .setLogoHeight(logoHeight)
                .setLogoImgDrawable(logoImageDrawable)
                .setSloganHidden(true)
                .setPrivacyAlertIsNeedShow(false)

                .create()
        )
    }


    /**
     * Returns the height in pixels from the default display's metrics.
     */
    fun getScreenHeight(activity: Activity): Int {
        val display = activity.windowManager.defaultDisplay
        // 获取更多显示方式信息的对象
        val displayMetrics = DisplayMetrics()
        display.getMetrics(displayMetrics)

        // 获取屏幕高度
        return displayMetrics.heightPixels
    }


    /**
     * Looks up the platform's "status_bar_height" dimen by name. getIdentifier returns 0 when no
     * such resource exists, and the result then stays 0.
     */
    fun Context.getStatusBarHeight(): Int {
        var statusBarHeight = 0
        val resourceId = applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
        // Only a positive id is a valid resource id, so 0 skips the lookup.
        if (resourceId > 0) {
            statusBarHeight = applicationContext.resources.getDimensionPixelSize(resourceId)
        }
        return statusBarHeight
    }

    /**
     *  切换账号 TextView
     */
    fun createSwitchTextView(
        activity: Activity,
        statusBarHeight: Int,
        topMargin: Int,
        textColor: Int,
        needUnderLine: Boolean
    ): TextView {
        // Builds a wrap-content "切换账号" (switch account) label centred horizontally in a
        // RelativeLayout parent.
        val switchTextView = TextView(activity)
        var params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        // topMargin is used as pixels without conversion; the default switchAccTopMargin is
        // already converted by dipToPxOf, while theme values such as 240 are passed through as raw
        // pixels.
        params.setMargins(0, topMargin.toInt(), 0, 0)
        // Only applies when the parent is a RelativeLayout, because these are
        // RelativeLayout.LayoutParams.
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        switchTextView.layoutParams = params;
        switchTextView.text = "切换账号"
        if (needUnderLine) {
            //加下划线
            switchTextView.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        }
        switchTextView.setTextColor(textColor);
        switchTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

        return switchTextView
    }

    /**
     *  切换账号 TextView
     */
    fun createSwitchButton(
        activity: Activity,
        topMargin: Float,
        textColor: Int,
        bgColor: Int,
        radius: Float,
        needUnderLine: Boolean
    ): TextView {
        // Builds a full-width button-like label: a rounded GradientDrawable background, 28dp side
        // margins and a top margin converted from dp.
        val switchTextView = TextView(activity)
        var params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT

        )
        val background  = GradientDrawable()
        // radius is in dp. For example, 16dp at density 3 gives 48.5, truncated to 48px of corner
        // radius.
        background.cornerRadius = dipToPxOf(activity, radius).toFloat()
        background.setColor(bgColor)
        switchTextView.background = background
        // Unlike createSwitchTextView, topMargin is converted here. For cardmart's 30 at density 3
        // this gives 90.5 → 90px.
        params.setMargins(dipToPxOf(activity, 28f), dipToPxOf(activity, topMargin), dipToPxOf(activity, 28f), 0)
        // The 50dp top and 10dp bottom padding make the background taller than the text, and
        // gravity CENTER below centres the label within that padded area.
        switchTextView.setPadding(0, dipToPxOf(activity, 50f), 0, dipToPxOf(activity, 10f))
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        switchTextView.layoutParams = params;
        switchTextView.text = "切换账号"
        if (needUnderLine) {
            //加下划线
            switchTextView.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        }
        switchTextView.gravity = android.view.Gravity.CENTER
        switchTextView.setTextColor(textColor);
        switchTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

        return switchTextView
    }

    /**
     * Delegate for the default layout_pns layout. It moves the inflated view below the status bar,
     * changes child views per currentTheme, and wires back and close to callback(3) plus
     * quitLoginPage on the given helper.
     */
    internal class AuthPageViewDelegate constructor(private val statusBarHeight: Int, private val activity: Activity, private val callback: (Int) -> Unit,private val helper: PhoneNumberAuthHelper) :
        AbstractPnsViewDelegate() {

        /**
         * Expects the inflated layout to contain back, title, close and logo views; each
         * findViewById result is used without a null check.
         */
        override fun onViewCreated(inflatedView: View?) {
            if (inflatedView == null) {
                return
            }
            // 标题栏下移状态栏高度加10dp
            var authLayoutParams = inflatedView.layoutParams
            // The parent's LayoutParams type depends on where the SDK places the view, so both
            // RelativeLayout and FrameLayout are handled. Any other type is left as is, but it is
            // still set back below.
            if (authLayoutParams is RelativeLayout.LayoutParams) {
                authLayoutParams.topMargin = statusBarHeight + dipToPxOf(activity, 10F)
            }
            if (authLayoutParams is FrameLayout.LayoutParams) {
                authLayoutParams.topMargin = statusBarHeight + dipToPxOf(activity, 10F)
            }
            // Re-assigning the params makes the view pick up the changed topMargin and request a
            // new layout.
            inflatedView.setLayoutParams(authLayoutParams)

            // 返回按钮
            val backButton: AppCompatImageView = inflatedView.findViewById(R.id.back)
            // 标题
            val titleBar: AppCompatImageView = inflatedView.findViewById(R.id.title)
            // 关闭按钮
            val close: AppCompatImageView = inflatedView.findViewById(R.id.close)

            val logo: AppCompatImageView = inflatedView.findViewById(R.id.logo)

            // Theme checks read the shared currentTheme at inflate time, not at construction time,
            // so they follow the latest configure call.
            if (currentTheme == kkTheme.uppercase()) {
                titleBar.visibility = View.GONE
                close.setImageResource(R.drawable.login_close_kk)
                var closeLayoutParams = close.layoutParams
                if(closeLayoutParams is RelativeLayout.LayoutParams){
                    closeLayoutParams.marginEnd = dipToPxOf(activity, 38F)
                }

            }

            // The close view is hidden here, so the icon set on it next is not shown while this
            // state holds.
            if(currentTheme == cyberTheme.uppercase()){
                backButton.visibility = View.VISIBLE
                titleBar.visibility = View.GONE
                close.visibility = View.GONE
                close.setImageResource(R.drawable.login_close_cyber)
            }

            // Shows the layout's own logo view, which pairs with the AuthUIConfig logo being
            // hidden for this theme.
            if(currentTheme == billTheme.uppercase()){
                backButton.visibility = View.VISIBLE
                logo.visibility = View.VISIBLE
                titleBar.visibility = View.GONE
                close.visibility = View.GONE
                backButton.setImageResource(R.drawable.login_back_bill)
                var backLayoutParams = backButton.layoutParams
                if(backLayoutParams is RelativeLayout.LayoutParams){
                    backLayoutParams.marginStart = dipToPxOf(activity, 10F)
                }
            }

            // Both buttons report 3 before quitting, matching the SDK close codes handled in the
            // click listener.
            backButton.setOnClickListener {
                callback.invoke(3)
                helper.quitLoginPage()
            }
            close.setOnClickListener {
                callback.invoke(3)
                helper.quitLoginPage()
            }
        }
    }

    /**
     * Delegate for the longSnake body layout. It sets the title text and colour and moves the view
     * down by the status bar plus 150dp.
     */
    internal class SnakeArtTitleDelegate constructor(
        private val statusBarHeight: Int,
        private val activity: Activity
    ) :
        AbstractPnsViewDelegate() {
        /**
         * A null view is ignored. R.id.title must exist in the layout, since its result is used
         * without a null check.
         */
        override fun onViewCreated(inflatedView: View?) {
            if (inflatedView == null) {
                return
            }

            // Changes this LayoutParams object in place without calling setLayoutParams.
            val layoutParams = inflatedView.layoutParams
            inflatedView.findViewById<AppCompatTextView>(R.id.title).setText("示例画廊")
            inflatedView.findViewById<AppCompatTextView>(R.id.title).setTextColor(Color.parseColor("#FFC76E"))

            if (layoutParams is RelativeLayout.LayoutParams) {
                //statusBarHeight: 系统状态栏块的高度值
                layoutParams.topMargin = statusBarHeight + dipToPxOf(activity, 150f)
            }
            if (layoutParams is FrameLayout.LayoutParams) {
                //statusBarHeight: 系统状态栏块的高度值
                layoutParams.topMargin = statusBarHeight + dipToPxOf(activity, 150f)
            }
        }
    }

    /**
     * Delegate for the voiceprint body layout that only moves the view down by the status bar plus
     * 70dp.
     */
    internal class TopMarginDelegate constructor(
        private val statusBarHeight: Int,
        private val activity: Activity
    ) :
        AbstractPnsViewDelegate() {
        /**
         * Works like SnakeArtTitleDelegate's margin step: it changes the existing LayoutParams in
         * place, and only for RelativeLayout and FrameLayout parents.
         */
        override fun onViewCreated(inflatedView: View?) {
            if (inflatedView == null) {
                return
            }

            //获取父组件LayoutParams类型
            val layoutParams = inflatedView.layoutParams
            // For example, a 72px status bar at density 3 gives 72 + 210 = 282px of top margin.
            if (layoutParams is RelativeLayout.LayoutParams) {
                //statusBarHeight: 系统状态栏块的高度值
                layoutParams.topMargin = statusBarHeight + dipToPxOf(activity, 70f)
            }
            if (layoutParams is FrameLayout.LayoutParams) {
                //statusBarHeight: 系统状态栏块的高度值
                layoutParams.topMargin = statusBarHeight + dipToPxOf(activity, 70f)
            }
        }
    }

    /**
     * Delegate for layout_pns_custom_text that shows the caller's custom text when it has any
     * characters.
     */
    internal class CustomTextDelegate constructor(
        private val text: String
    ) :
        AbstractPnsViewDelegate() {
        override fun onViewCreated(inflatedView: View?) {
            if (inflatedView == null) {
                return
            }
            inflatedView.layoutParams
            // With an empty string the custom_text view keeps whatever visibility and text the
            // layout gives it.
            if(text.length > 0) {
                inflatedView.findViewById<AppCompatTextView>(R.id.custom_text).visibility = View.VISIBLE
                inflatedView.findViewById<AppCompatTextView>(R.id.custom_text).text = text
            }

        }
    }

    /**
     * Converts dp to pixels with the context's display density and adds 0.5 before truncating, so
     * the result is rounded to the nearest pixel for non-negative input. For example, 10dp at
     * density 2.75 gives 28.0 → 28px. On any exception it falls back to the dp value unchanged.
     */
    private fun dipToPxOf(context: Context, dipValue: Float): Int {
        var result = dipValue
        // The try covers reading resources from the context; when that read throws, result is
        // reset to the unscaled input.
        try {
            val scale = context.resources.displayMetrics.density
            result = dipValue * scale + 0.5f
        } catch (e: Exception) {
            result = dipValue
        }
        // toInt truncates toward zero, which is why 0.5 is added above for rounding.
        return result.toInt()

    }

}
