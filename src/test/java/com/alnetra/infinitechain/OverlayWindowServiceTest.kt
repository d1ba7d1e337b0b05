/*
 * Drives OverlayWindowService through start Intents whose "action" extra is show, update or close.
 * It reads the floating window from the views that Robolectric's window manager holds. show builds
 * and creates a service, then sends a show Intent; shown reads a text from the single overlay.
 * Further checks cover touches, the overlay hiding when an activity resumes, the app-wide shown
 * flag, and the foreground service type.
 */
package com.alnetra.infinitechain

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class OverlayWindowServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Every extra goes in as a String, including the people count.
     */
    private fun intent(action: String, vararg extras: Pair<String, String>) =
        Intent(app, OverlayWindowService::class.java).putExtra("action", action)
            .apply { extras.forEach { putExtra(it.first, it.second) } }

    /**
     * Delivers the Intent to onStartCommand with flags 0 and start id 1, as a start from the
     * system would.
     */
    private fun send(service: ServiceController<OverlayWindowService>, intent: Intent) =
        service.withIntent(intent).startCommand(0, 1)

    /**
     * The avatar extra is empty, so no image has to load.
     */
    private fun show(name: String = "Alice", count: String = "12") =
        Robolectric.buildService(OverlayWindowService::class.java).create()
            .also { send(it, intent("show", "avatar" to "", "name" to name, "peopleCount" to count)) }

    /**
     * The views added through the window manager, in the order it recorded them.
     */
    private fun overlays(): List<View> = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Activity.WINDOW_SERVICE)).views

    /**
     * single fails unless exactly one overlay is up.
     */
    private fun shown(id: Int) = overlays().single().findViewById<TextView>(id).text.toString()

    /** A3: the overlay window shown, updated and closed by Intents. */
    @Test
    fun showUpdateAndCloseTheOverlay() {
        val service = show()
        assertEquals("Alice", shown(R.id.tv_nick_name))
        // The count is shown with a text after the number; "12" becomes "12" followed by that
        // text.
        assertEquals("12人正在观看", shown(R.id.tv_number))
        assertTrue(AlneTraAPP.isOverlayShown())

        // update changes only the count; the name set by show stays.
        send(service, intent("update", "peopleCount" to "30"))
        assertEquals("30人正在观看", shown(R.id.tv_number))

        send(service, intent("close"))
        // close removes the window and clears the app-wide shown flag.
        assertTrue(overlays().isEmpty())
        assertFalse(AlneTraAPP.isOverlayShown())
    }

    @Test
    fun secondShowWhileUpChangesNothing() {
        val service = show()
        // A show while the overlay is up changes neither the name nor the count.
        send(service, intent("show", "name" to "Bob", "peopleCount" to "99"))
        assertEquals("Alice", shown(R.id.tv_nick_name))
        assertEquals("12人正在观看", shown(R.id.tv_number))
    }

    @Test
    fun moveUnderTenPixelsIsATapThatOpensMainActivity() {
        show()
        val view = overlays().single()
        // Builds a touch at the given window coordinates and dispatches it straight to the
        // overlay's root view.
        fun touch(action: Int, x: Float, y: Float) = view.dispatchTouchEvent(
            MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0))

        touch(MotionEvent.ACTION_DOWN, 500f, 800f)
        // A 30 px move counts as a drag: no activity starts and the same view stays up.
        touch(MotionEvent.ACTION_MOVE, 530f, 800f)
        touch(MotionEvent.ACTION_UP, 530f, 800f)
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(view, overlays().single())

        touch(MotionEvent.ACTION_DOWN, 500f, 800f)
        // A release 5 px and 6 px from the press counts as a tap. It starts MainActivity in a new
        // task with clear-top, and the overlay closes.
        touch(MotionEvent.ACTION_UP, 505f, 806f)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP, started.flags)
        assertTrue(overlays().isEmpty())
    }

    @Test
    fun resumedAppScreenHidesTheOverlay() {
        show()
        val view = overlays().single()
        // Resuming any activity of the app removes the overlay and clears the shown flag.
        Robolectric.buildActivity(Activity::class.java).setup()
        assertFalse(view in overlays())
        assertFalse(AlneTraAPP.isOverlayShown())
    }

    @Test
    fun withoutRecordAudioTheServiceStartsForMediaPlaybackOnly() {
        // Without RECORD_AUDIO the service runs as media playback only.
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK, show().get().foregroundServiceType)

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // A service created after the grant adds the microphone type as well.
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE or ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK,
            show().get().foregroundServiceType)
    }
}
