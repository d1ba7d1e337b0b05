// Stand-in: Flutter's io.flutter.plugin.platform.PlatformViewRegistry together with the host's part of platform views
// (Flutter's PlatformViewsController): on the "flutter/platform_views" channel Dart asks to "create" a view of a
// registered type (arguments id, viewType and params, the factory-codec bytes of its creation arguments) and to
// "dispose" it (argument id). As in Flutter, a created view goes into the attached activity's window (Flutter's view
// hierarchy under the activity) and leaves it on "dispose".
package io.flutter.plugin.platform;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public final class PlatformViewRegistry {
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();
    private final Map<Integer, PlatformView> views = new HashMap<>();
    private Activity activity;

    public PlatformViewRegistry(Context context, BinaryMessenger messenger) {
        new MethodChannel(messenger, "flutter/platform_views").setMethodCallHandler((call, result) -> {
            Map<?, ?> args = (Map<?, ?>) call.arguments;
            int id = ((Number) args.get("id")).intValue();
            if (call.method.equals("create")) {
                PlatformViewFactory factory = factories.get(args.get("viewType"));
                if (factory == null) {
                    result.error("error", "Trying to create a platform view of unregistered type: " + args.get("viewType"), null);
                    return;
                }
                byte[] params = (byte[]) args.get("params");
                PlatformView view = factory.create(context, id,
                        params == null ? null : factory.getCreateArgsCodec().decodeMessage(ByteBuffer.wrap(params)));
                // A second "create" with an id already in use replaces the earlier view, which
                // stays in the window; Flutter rejects an id that already has a view.
                views.put(id, view);
                // The view fills the activity's content area; Flutter sizes it from the width and
                // height Dart sends, which are ignored here.
                if (activity != null) activity.addContentView(view.getView(),
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                result.success(null);
            } else if (call.method.equals("dispose")) {
                PlatformView view = views.remove(id);
                if (view != null) {
                    View shown = view.getView();
                    view.dispose();
                    if (shown.getParent() != null) ((ViewGroup) shown.getParent()).removeView(shown);
                }
                result.success(null);
            } else {
                result.notImplemented();
            }
        });
    }

    /** The activity whose window shows the views created from now on; null when the engine is detached from it. */
    public void attach(Activity activity) {
        this.activity = activity;
    }

    /** False when a factory is already registered for the type. */
    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        if (factories.containsKey(viewTypeId)) return false;
        factories.put(viewTypeId, factory);
        return true;
    }
}
