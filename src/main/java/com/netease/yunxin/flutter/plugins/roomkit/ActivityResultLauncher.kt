package com.netease.yunxin.flutter.plugins.roomkit

import android.content.Intent
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.PluginRegistry

/**
 * Starts activities for a result on the activity the plugin is attached to. Listeners may be added
 * before any activity is attached: each is handed to every binding this launcher is attached to.
 */
class ActivityResultLauncher {
    private val listeners = LinkedHashSet<PluginRegistry.ActivityResultListener>()
    private var binding: ActivityPluginBinding? = null

    fun onAttachedToActivity(binding: ActivityPluginBinding) {
        onDetachedFromActivity()
        this.binding = binding
        listeners.forEach { binding.addActivityResultListener(it) }
    }

    fun onDetachedFromActivity() {
        binding?.let { old -> listeners.forEach { old.removeActivityResultListener(it) } }
        binding = null
    }

    fun addActivityResultListener(listener: PluginRegistry.ActivityResultListener) {
        if (listeners.add(listener)) binding?.addActivityResultListener(listener)
    }

    /** False when no activity is attached or it could not start the intent. */
    fun launch(intent: Intent, requestCode: Int): Boolean {
        val activity = binding?.activity ?: return false
        return runCatching { activity.startActivityForResult(intent, requestCode) }.isSuccess
    }
}
