// Stand-in: Flutter's io.flutter.plugin.common.PluginRegistry, here only for its activity-result listener type.
package io.flutter.plugin.common;

import android.content.Intent;

public interface PluginRegistry {
    interface ActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
