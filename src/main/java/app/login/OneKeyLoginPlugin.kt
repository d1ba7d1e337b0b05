/*
 * Bridges the flutter_one_key_login method channel to PhoneNumberAuthHelper for one-tap phone
 * login. initSdk creates or reuses the helper and applies the key. getToken stores the caller's
 * Result, configures and opens the login page, then requests a token. The stored Result is shared
 * by tokenListener and the configurator callback, and each path that answers it also clears it, so
 * a later event cannot answer it a second time.
 */
package app.login

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.Log
import android.widget.Toast

import androidx.annotation.NonNull

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

import app.login.databinding.LoginBinding

class OneKeyLoginPlugin : FlutterPlugin, MethodCallHandler, ActivityAware {
    private lateinit var channel: MethodChannel
    private var activity: Activity? = null
    private var context: Context? = null
    /**
     * Pending Result of the latest getToken call. It is null before any getToken and again after
     * it has been answered.
     */
    private var result: Result? = null
    private var authHelper: PhoneNumberAuthHelper? = null
    /**
     * Filled through rootCall by the configurator. It is read only to take the code field's text
     * when a token arrives.
     */
    private var loginView: LoginBinding? = null

    /**
     * 一键登录回调
     */
    private val tokenListener: TokenResultListener = object : TokenResultListener {
        override fun onTokenSuccess(ret: String?) {
            try {
                val tokenRet: TokenRet = TokenRet.fromJson(ret)
                // Code 600001 and any code other than 600000 send no reply, so result stays
                // pending.
                when (tokenRet.getCode()) {
                    "600001" -> Unit
                    "600000" -> {
                        if (null != result) {
                            // A missing view or text gives empty strings, so this map always
                            // carries all three keys.
                            val code = loginView?.codeEditText?.text?.toString() ?: ""
                            val token = tokenRet.getToken() ?: ""
                            result?.success(
                                mapOf(
                                    "result" to "1",
                                    "code" to code,
                                    "token" to token
                                )
                            )
                            // Cleared before the page quits, so later listener events find nothing
                            // to answer.
                            result = null
                        }
                        authHelper?.quitLoginPage()
                    }
                }
            } catch (e: Exception) {
                // Any exception thrown in the try block, including one from parsing ret, answers
                // "2" and also closes the login page.
                result?.success(mapOf("result" to "2"))
                result = null
                authHelper?.quitLoginPage()
            }
        }

        override fun onTokenFailed(ret: String?) {
            // Unlike the exception path, this path leaves the login page open.
            result?.success(mapOf("result" to "2"))
            result = null
        }
    }

    /**
     * 预取号信息
     */
    class LoginLogListener : PreLoginResultListener {
        override fun onTokenFailed(vendor: String?, ret: String?) {
            Log.i("888", "on token failed $vendor  $ret")
        }

        override fun onTokenSuccess(vendor: String?) {
            Log.i("888", "on token success = $vendor")
        }
    }

    override fun onAttachedToEngine(@NonNull flutterPluginBinding: FlutterPluginBinding) {
        // Kept as the fallback context for initSdk when no activity is attached yet.
        context = flutterPluginBinding.applicationContext
        channel =
            MethodChannel(flutterPluginBinding.binaryMessenger, "flutter_one_key_login")
        channel.setMethodCallHandler(this)
    }

    override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: Result) {
        when (call.method) {
            "getPlatformVersion" -> {
                result.success("Android ${Build.VERSION.RELEASE}")
            }

            "initSdk" -> {
                // The activity is preferred. With neither an activity nor a context available, the
                // call answers "3" and sets nothing up.
                val ctx = activity ?: context
                if (ctx == null) {
                    result.success(mapOf("result" to "3"))
                    return
                }

                @Suppress("UNCHECKED_CAST")
                val args = (call.arguments as? Map<String, Any?>) ?: run {
                    result.success(mapOf("result" to "3"))
                    return
                }
                // initSdk is answered once setup has run; only getToken stores its Result for
                // the token listener.
                val key = args["key"]?.toString() ?: ""

                setupSdk(ctx, key)
                result.success(null)
            }

            "getToken" -> {
                val act = activity ?: run {
                    result.success(mapOf("result" to "3"))
                    return
                }

                @Suppress("UNCHECKED_CAST")
                val args = (call.arguments as? Map<String, Any?>) ?: run {
                    result.success(mapOf("result" to "3"))
                    return
                }
                // Stored before the type check. From here on, listener and callback replies go to
                // this Result, replacing any earlier pending one.
                this.result = result

                val appType = args["appType"]?.toString() ?: ""
                val policyUrl1 = args["policyUrl1"]?.toString() ?: ""
                val policyUrl2 = args["policyUrl2"]?.toString() ?: ""
                val custom = args["custom"]?.toString() ?: ""

                val supportedTypes = listOf(
                    "Charming", "KK", "KK_black", "Poker", "Cyber",
                    "Star", "cardmart", "voiceprint", "longSnake",
                    "bill", "superLink"
                )

                // The match ignores case. For example, "kk_BLACK" uppercases to "KK_BLACK" and
                // matches "KK_black". An empty appType always takes the else branch.
                if (appType.isNotEmpty() && supportedTypes.any { appType.uppercase() == it.uppercase() }) {
                    openLoginPage(act, appType, policyUrl1, policyUrl2, custom)
                } else {
                    Toast.makeText(act, "暂无该类型app配置", Toast.LENGTH_SHORT).show()
                    result.success(mapOf("result" to "3"))
                }
            }

            else -> {
                result.notImplemented()
            }
        }
    }

    override fun onDetachedFromEngine(@NonNull binding: FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivityForConfigChanges() {}

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {}

    override fun onDetachedFromActivity() {
        // Dropping the reference makes the next initSdk or getToken obtain the helper again
        // through getInstance.
        authHelper = null
    }

    private fun setupSdk(context: Context, key: String) {
        // A repeat initSdk only reapplies the key. Logger and pre-fetch settings stay as the first
        // setup left them.
        if (authHelper != null) {
            authHelper?.setAuthSDKInfo(key)
            return
        }

        authHelper = PhoneNumberAuthHelper.getInstance(context, tokenListener)
        authHelper?.getReporter()?.setLoggerEnable(false)
        authHelper?.setAuthSDKInfo(key)
        // Starts a pre-fetch with 5000, whose listener only logs.
        authHelper?.accelerateLoginPage(5000, LoginLogListener())
    }

    private fun openLoginPage(
        activity: Activity,
        appType: String,
        policyUrl1: String,
        policyUrl2: String,
        custom: String
    ) {
        // Covers getToken arriving before any initSdk. On that path this plugin applies no key and
        // starts no pre-fetch.
        if (null == authHelper) {
            authHelper = PhoneNumberAuthHelper.getInstance(
                activity.applicationContext,
                tokenListener
            )
        }

        authHelper?.let { helper ->
            with(LoginPageConfigurator) { helper.configure(
                activity = activity,
                appType = appType,
                policyUrl1 = policyUrl1,
                policyUrl2 = policyUrl2,
                custom = custom,
                rootCall = { loginView = it },
                callback = {
                    result?.success(mapOf("result" to it.toString()))
                    result = null
                }
            ) }
        }

        // These page options are applied after configure and just before getLoginToken requests
        // the token with 5000.
        authHelper?.userControlAuthPageCancel()
        authHelper?.keepAllPageHideNavigationBar()
        authHelper?.expandAuthPageCheckedScope(true)
        authHelper?.getLoginToken(activity, 5000)
    }
}
