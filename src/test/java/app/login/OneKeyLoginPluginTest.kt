/*
 * Drives the one-key login plugin from the Dart end of a started MainActivity's engine and checks
 * what reaches Dart. call records every reply in order: a success value, an error code, or a
 * not-implemented marker. It then runs the main looper. openPage asks for a token and builds the
 * auth activity the plugin started, if any, and tap clicks a view found by its text. The reply
 * list and the latest toast show the outcome: a token map after login, a result code after a
 * refusal or failure, and nothing while the page still waits.
 */
package app.login

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.alnetra.infinitechain.MainActivity
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The one-key login from the Dart side, on the started app; Robolectric starts the auth page the SDK asks for. */
@RunWith(RobolectricTestRunner::class)
class OneKeyLoginPluginTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a freshly set-up activity whose
     * engine has registered the plugins.
     */
    private val app = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * The replies in order, so a whole conversation can be compared to one list, for example
     * [null, {result=3}].
     */
    private val replies = mutableListOf<Any?>()

    private fun call(method: String, arguments: Any?) {
        // Sending on the engine's Dart end makes the plugin receive the call as if Dart had made
        // it.
        MethodChannel(app.flutterEngine.dartExecutor.dartSide, "flutter_one_key_login").invokeMethod(method, arguments,
            object : MethodChannel.Result {
                override fun success(result: Any?) { replies += result }
                override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) { replies += errorCode }
                override fun notImplemented() { replies += "not implemented" }
            })
        // Runs the main looper's pending work, so the plugin's reply and any activity start it
        // posted happen before call returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** getToken for the app type; the page that it started, if any. */
    @Suppress("UNCHECKED_CAST")
    private fun openPage(appType: String): Activity? {
        // Only appType changes between tests; the policy URLs and custom text are filled in
        // because the call carries them.
        call("getToken", mapOf("appType" to appType, "policyUrl1" to "https://a.test/1", "policyUrl2" to "https://a.test/2", "custom" to ""))
        // No started activity means the plugin answered without opening a page; the refusal and
        // failure tests expect null here.
        val intent = shadowOf(app).nextStartedActivity ?: return null
        // The page is built from the started intent's class and set up through its lifecycle, so
        // its views exist to be tapped.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    private fun Activity.tap(text: String) {
        val found = ArrayList<View>()
        // findViewsWithText matches text that contains the query, ignoring case, so the match is
        // narrowed below.
        window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT or View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        // Only a view whose text or content description equals the query exactly is clicked. first
        // throws when none does.
        found.first { (it as? TextView)?.text?.toString() == text || it.contentDescription == text }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A2: one-key login from Dart: the token and code come back and the page closes. */
    @Test
    fun getTokenWithKnownAppTypeRepliesTheTokenAndCodeAndClosesThePage() {
        call("initSdk", mapOf("key" to "app-key"))
        // initSdk answers success with null straight away.
        assertEquals("initSdk is answered at once", listOf(null), replies)
        replies.clear()
        val page = openPage("voiceprint")!!
        // The code typed here is expected back in the reply's code field.
        page.findViewById<EditText>(R.id.codeEditText).setText("8848")
        page.tap("checkbox")
        page.tap("本机号码一键登录")

        // single fails unless exactly one reply came: the token map, sent only when the login
        // completes.
        val reply = replies.single() as Map<*, *>
        assertEquals("1", reply["result"])
        assertEquals("8848", reply["code"])
        assertTrue((reply["token"] as String).isNotEmpty())
        assertTrue(page.isFinishing)
    }

    @Test
    fun unknownAppTypeIsRefusedWithItsToast() {
        call("initSdk", mapOf("key" to "app-key"))
        // An unknown app type opens no page, shows its toast and replies with result "3".
        assertNull(openPage("Chess"))
        assertEquals("暂无该类型app配置", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(null, mapOf("result" to "3")), replies)
    }

    @Test
    fun appTypeMatchIgnoresCase() {
        call("initSdk", mapOf("key" to "app-key"))
        // The mixed-case type still finds a theme, which shows in the page's background colour.
        val page = openPage("kk_BLACK")!!
        val body = page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        // the KK_black theme's page background
        assertEquals(0xFF101820.toInt(), (body.background as BitmapDrawable).bitmap.getPixel(0, 0))
        // Only initSdk's reply: opening the page sends nothing to Dart.
        assertEquals(listOf(null), replies)
    }

    @Test
    fun loginIsRefusedWhileThePrivacyBoxIsUnchecked() {
        call("initSdk", mapOf("key" to "app-key"))
        val page = openPage("Charming")!!
        // Tapping login with the box unchecked only shows the refusal toast. No reply is sent and
        // the page stays open.
        page.tap("本机号码一键登录")
        assertEquals("同意服务条款才可以登录", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(null), replies)
        assertFalse(page.isFinishing)
    }

    @Test
    fun failedTokenRepliesTwo() {
        // No initSdk: the auth SDK has no key, so the token fails.
        assertNull(openPage("Charming"))
        assertEquals(listOf(mapOf("result" to "2")), replies)
    }
}
