// Stand-in: Flutter's FlutterEngine, the host program that runs Dart and the plugins; it is not rebuilt. No Dart VM
// or renderer runs here: the engine holds the messenger (whose Dart end a caller plays), the textures, the
// platform-view registry and the plugins.
package io.flutter.embedding.engine;

import android.content.Context;
import android.graphics.SurfaceTexture;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugin.platform.PlatformViewRegistry;
import io.flutter.view.TextureRegistry;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PluginRegistry plugins;

    /**
     * Flutter's own constructor also registers the app's GeneratedPluginRegistrant plugins by
     * itself. This one registers none, so whoever makes the engine, as FlutterActivity does here,
     * must call registerWith.
     */
    public FlutterEngine(Context context) {
        Context applicationContext = context.getApplicationContext();
        plugins = new PluginRegistry(new FlutterPlugin.FlutterPluginBinding(applicationContext, dartExecutor,
                new Textures(), new PlatformViewRegistry(applicationContext, dartExecutor)));
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    /** Detaches every plugin from the activity and the engine. */
    public void destroy() {
        plugins.removeAll();
    }

    /** Each texture is a SurfaceTexture under a new id, which Dart would show. */
    private static final class Textures implements TextureRegistry {
        private long nextId;

        @Override
        public SurfaceTextureEntry createSurfaceTexture() {
            long id = nextId++;
            SurfaceTexture texture = new SurfaceTexture(0);
            return new SurfaceTextureEntry() {
                @Override
                public long id() {
                    return id;
                }

                @Override
                public SurfaceTexture surfaceTexture() {
                    return texture;
                }

                @Override
                public void release() {
                    texture.release();
                }
            };
        }
    }
}
