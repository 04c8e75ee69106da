package com.amazonaws.ivs.player;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is a class encapsulate features that only exist in native but don't have a lot of fields to serialize
 */
abstract class NativeFeature extends IVSFeature<NativeFeature.NoConfig> {

    public NativeFeature(String key) {
        // No config object is created, so the inherited config field is null and must not be used
        // by subclasses.
        super(key, null);

    }

    /**
     * Payload overrides are ignored because there are no Java-side fields to update.
     */
    @Override
    public void overrideWith(JSONObject configuration) throws JSONException {
        // no-op
    }

    /**
     * Dummy class for when there is no extra configuration.
     */

    public static class NoConfig extends IVSConfig<NoConfig> {}
}
