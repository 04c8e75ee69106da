package com.amazonaws.ivs.player;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This abstract base class should be extended to make a new feature.
 * There is a Generic argument, which is the configuration object for the feature.
 * This configuration object must be a subclass of `IVSConfig<T>`.
 * This interface serializes the class to JSON, so make sure fields are declared public.
 * <p>
 * Features are enabled by default unless they are `Experimental`.
 * `getCriteriaForFeature` This method returns the criteria for a feature.
 * and `overrideWithPayload` is for overriding the configuration object with a JSONObject payload.
 */
abstract class IVSFeature<Config extends IVSFeature.IVSConfig<Config>> implements Configurable {

    /**
     * The feature configuration to store variable state.
     */
    final IVSConfig<Config> config;

    /**
     * Handle to the native feature object.
     */
    protected long nativeHandle = 0L;

    /** Whether the feature is enabled. */
    boolean isEnabled = false;

    /** Key name for this feature. */
    final String key;

    /**
     * Serialize for JSON.
     */
    public static abstract class IVSConfig<Impl extends IVSConfig<Impl>> implements ConfigurationParser.Encodable {

        /**
         * Unchecked cast; valid only when a subclass passes itself as Impl, as in Config extends
         * IVSConfig<Config>.
         */
        public Impl asImpl() {
            return (Impl) this;
        }

        @Override
        public JSONObject toJson() throws JSONException {
            return ConfigurationParser.createJsonFromConfiguration(asImpl());
        }

        @Override
        public void updateWithJson(JSONObject json) throws JSONException {
            ConfigurationParser.updateConfigurationFromJson(json, asImpl());
        }
    }

    /**
     * Standard feature constructor.
     * @param key - key associated with this feature.
     * @param config - IVSConfig instance
     */
    public IVSFeature(String key, IVSConfig<Config> config) {
        // Features implementing Experimental start disabled; all others start enabled.
        isEnabled = !(this instanceof Experimental);
        this.key = key;
        this.config = config;
    }

    private native String getJsonPayloadFromCriteria(String jsonPayloadString, String criteria);


    /**
     * Returns criteria for this feature; this returns an empty object unless overridden.
     */
    public JSONObject getCriteriaForFeature() throws JSONException {
        return new org.json.JSONObject();
    }

    /**
     * Returns native handle value.
     */
    public long getNativeHandle() {
        return nativeHandle;
    }

    /**
     * Disables the feature and returns null when the holder, its entry for this key, or the part
     * matching this feature's criteria is absent.
     */
    public JSONObject overrideWithPayload(DeviceConfigPropertyHolder holder) throws JSONException {

        if (holder == null) {
            isEnabled = false;
            return null;
        }

        JSONObject fullPayload = holder.getJsonObjectValue(key);

        if (fullPayload == null) {
            isEnabled = false;
            return null;
        }

        JSONObject criteria = this.getCriteriaForFeature();
        // The native side picks the part of the payload matching the criteria; an empty string
        // means nothing matched.
        String relevantPayload = getJsonPayloadFromCriteria(fullPayload.toString(), criteria.toString());

        if (relevantPayload.isEmpty()) {
            // no overload given for these criteria
            isEnabled = false;
            return null;
        } else {
            JSONObject configurationUpdates = new JSONObject(relevantPayload);
            // Only the matched portion is applied, and it is returned so the caller sees the
            // applied updates.
            this.overrideWith(configurationUpdates);
            return configurationUpdates;
        }
    }

}
