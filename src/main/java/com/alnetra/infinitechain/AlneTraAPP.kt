package com.alnetra.infinitechain

import android.app.Application

/**
 * The application. It holds whether OverlayWindowService's floating window is shown; the service sets the flag as it
 * adds and removes the window.
 */
class AlneTraAPP : Application() {
    companion object {
        @Volatile
        private var overlayShown = false

        fun setOverlayShown(shown: Boolean) {
            overlayShown = shown
        }

        fun isOverlayShown() = overlayShown
    }
}
