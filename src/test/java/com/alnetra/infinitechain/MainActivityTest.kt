/*
 * Checks that launching MainActivity attaches the registered plugins and that destroying it
 * detaches them. A method-channel plugin, the IM plugin's super team channel and a Pigeon room API
 * each answer, and after destroy each one is silent.
 */
package com.alnetra.infinitechain

import com.netease.nimflutter.NimFlutterPlugin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /** A1: the app's start attaches every registered plugin; the engine's shutdown detaches them. */
    @Test
    fun launchAttachesEveryRegisteredPluginWhoseChannelsAnswerUntilDestroy() {
        val dart = DartApp()

        assertTrue(dart.method("flutter_one_key_login", "getPlatformVersion", null).toString().startsWith("Android "))
        // A call with no team id is answered with a map whose code is -1, which still shows the
        // channel has a handler.
        assertEquals(-1, (dart.method(NimFlutterPlugin.SUPER_TEAM_CHANNEL, "queryMemberList", emptyMap<String, Any>()) as Map<*, *>)["code"])
        assertEquals(listOf(0L), dart.pigeon("RoomKitApi", "switchLanguage", "en"))

        // Once destroyed, method reports "no answer" and pigeon returns null, because no handler
        // is left on those channels.
        dart.controller.destroy()
        assertEquals("no answer", dart.method("flutter_one_key_login", "getPlatformVersion", null))
        assertEquals("no answer", dart.method(NimFlutterPlugin.SUPER_TEAM_CHANNEL, "queryTeamList", null))
        assertEquals(null, dart.pigeon("RoomKitApi", "switchLanguage", "en"))
    }
}
