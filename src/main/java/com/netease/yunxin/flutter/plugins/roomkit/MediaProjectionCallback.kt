package com.netease.yunxin.flutter.plugins.roomkit

import android.media.projection.MediaProjection

/**
 * Runs [cleaner] when the projection stops; anything it throws is ignored.
 */
internal class MediaProjectionCallback(
  private val cleaner: () -> Unit = {}
  ) : MediaProjection.Callback() {
  // With the default cleaner, stopping the projection does nothing.
  override fun onStop() {
    runCatching { cleaner() }
  }
}
