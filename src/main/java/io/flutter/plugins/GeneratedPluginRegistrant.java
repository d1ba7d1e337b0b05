/*
 * Registers the app's Flutter plugins with an engine. Each plugin is constructed and added to the
 * engine's plugin registry in turn, and a failure in one is logged without stopping the others.
 */
package io.flutter.plugins;

import android.util.Log;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * The app's plugin registrant, written by hand in the form Flutter's tool generates. Each plugin of the project is
 * added here as it comes into the build: RoomKitPlugin, OneKeyLoginPlugin and the IM plugin.
 */
@Keep
public final class GeneratedPluginRegistrant {
  private static final String TAG = "GeneratedPluginRegistrant";

  public static void registerWith(@NonNull FlutterEngine flutterEngine) {
    // Each add sits in its own try block: an exception from one plugin's constructor or from its
    // attachment to the engine, which add triggers, leaves the plugins after it to be registered.
    try {
      flutterEngine.getPlugins().add(new com.netease.yunxin.flutter.plugins.roomkit.RoomKitPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin roomkit, com.netease.yunxin.flutter.plugins.roomkit.RoomKitPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.netease.nimflutter.NimFlutterPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin nim_flutter, com.netease.nimflutter.NimFlutterPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new app.login.OneKeyLoginPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin flutter_one_key_login, app.login.OneKeyLoginPlugin", e);
    }
  }
}
