package io.flutter.plugin.platform;

import android.content.Context;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the engine's platform-view registry (not served): plugins register view factories by type;
 * the engine's part, create, makes a view of a type from its encoded creation parameters.
 */
public final class PlatformViewRegistry {
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();

    /** False when the type already has a factory. */
    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        return factories.putIfAbsent(viewTypeId, factory) == null;
    }

    /** The engine's part: Dart asks for a view of the type; null when no factory makes it. */
    public PlatformView create(Context context, String viewTypeId, int viewId, ByteBuffer creationParams) {
        PlatformViewFactory factory = factories.get(viewTypeId);
        if (factory == null) {
            return null;
        }
        Object args = creationParams == null ? null : factory.getCreateArgsCodec().decodeMessage(creationParams);
        return factory.create(context, viewId, args);
    }
}
