/*
 * Lifecycle contract for platform services: register with the engine on attach, release on detach.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import io.flutter.embedding.engine.plugins.FlutterPlugin

interface IPlatform {
    fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding)
    fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding)
}
