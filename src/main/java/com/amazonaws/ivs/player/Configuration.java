/*
 * Builds the player configuration as one JSON object of named sections, which toString serializes.
 * The constructor seeds empty analytics, media and experiments sections. overrideWith(Experiments)
 * stores the experiments and writes experiment-driven settings. registerFeature applies the stored
 * experiments to each feature as it is added, and overrideWith(DeviceConfigPropertyHolder) writes
 * each enabled feature's payload under its own key. Features registered before
 * overrideWith(Experiments) is called get no experiment overrides from this class.
 */
package com.amazonaws.ivs.player;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Configuration {
    static final String KEY_CODEC = "codecConfigs";
    static final String KEY_RESOLUTION_FILTER_MODE = "resolutionFilterMode";
    static final String VALUE_ASPECT_RATIO = "aspectRatio";

    /**
     * Each constant's key names a top-level section of the configuration object; for example,
     * MEDIA maps to "media".
     */
    public enum Group {
        ADAPTIVE_BITRATE("adaptiveBitrate"),
        ANALYTICS("analytics"),
        EXPERIMENT("experiments"),
        MEDIA("media");

        final String key;

        Group(String key) {
            this.key = key;
        }
    }

    /**
     * Runs after the field initializers below, so configuration already exists when loadDefaults
     * fills it.
     */
    public Configuration() {
        loadDefaults();
    }

    private final JSONObject configuration = new JSONObject();
    private final ArrayList<IVSFeature<?>> features = new ArrayList<>();
    /**
     * Set by overrideWith(Experiments) and null until then; while it is null, registerFeature
     * skips experiment overrides.
     */
    private Experiments experiments;

    public void overrideWith(Experiments experiments) {
        this.experiments = experiments;

        try {
            // A "treatment" assignment replaces the whole adaptiveBitrate section with
            // {"resolutionFilterMode":"aspectRatio"}, dropping anything stored there before.
            if ("treatment".equals(experiments.getAssignedGroup(Experiments.Experiment.RESOLUTION_FILTER_ASPECT_RATIO_MODE))) {
                JSONObject bitrateGroup = new JSONObject();
                bitrateGroup.put(KEY_RESOLUTION_FILTER_MODE, VALUE_ASPECT_RATIO);
                configuration.put(Group.ADAPTIVE_BITRATE.key, bitrateGroup);
            }

            Experiments.Experiment androidConfigExperiment = Experiments.Experiment.ANDROID_DEVICE_CONFIG;
            if (experiments.getAssignedGroup(androidConfigExperiment) != null) {
                // Relies on loadDefaults having created the experiments section; a JSONException
                // here stops the rest of this method and is only logged.
                JSONObject experimentGroup = (JSONObject) configuration.get(Group.EXPERIMENT.key);
                experimentGroup.put("AndroidDeviceConfig", fillExperimentData(androidConfigExperiment));
            }
        } catch (JSONException e) {
            Logging.w("Failed to update configurations with experiments", e);
        }
    }

    public void overrideWith(DeviceConfigPropertyHolder propertyHolder) {
        try {
            for (IVSFeature<?> feature : features) {
                JSONObject override = feature.overrideWithPayload(propertyHolder);
                // isEnabled is read after overrideWithPayload returns, and only enabled features
                // are stored; a JSONException ends the loop, so the remaining features are not
                // written.
                if (feature.isEnabled) {
                    configuration.put(feature.key, override);
                }
            }
        } catch (JSONException e) {
            Logging.w("Failed to update configurations from device config", e);
        }
    }

    /**
     * Builds an entry with the experiment's id, assigned group, version and type, all read from
     * the stored experiments field, so it may only run after overrideWith(Experiments) has set
     * that field.
     */
    private JSONObject fillExperimentData(Experiments.Experiment experiment) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("id", experiment.id);
        object.put("assignment", experiments.getAssignedGroup(experiment));
        object.put("version", experiments.getVersion(experiment)); // add the version of the experiment as well
        object.put("type", experiments.getType(experiment)); // add the experiment type
        return object;
    }

    /**
     * Returns false when either the section or the key is absent.
     */
    public boolean getBoolean(Group group, String key) {
        if (configuration.has(group.key)) {
            final JSONObject settings = configuration.optJSONObject(group.key);
            return settings.optBoolean(key);
        }

        return false;
    }

    /**
     * Returns null, not an empty string, when the section or the key is absent.
     */
    public String getString(Group group, String key) {
        if (configuration.has(group.key)) {
            final JSONObject settings = configuration.optJSONObject(group.key);
            return settings.optString(key, null);
        }

        return null;
    }

    /**
     * Calling this again replaces these three sections with empty ones, discarding experiment
     * entries and codec configs, while the adaptiveBitrate section and feature keys stay.
     */
    public void loadDefaults() {
        try {
            // Create empty analytics section
            JSONObject analytics = new JSONObject();
            configuration.put(Group.ANALYTICS.key, analytics);

            // Create media section with codec config array
            JSONObject media = new JSONObject();
            media.put(KEY_CODEC, new JSONArray());
            configuration.put(Group.MEDIA.key, media);

            // Create experiments section
            JSONObject experiments = new JSONObject();
            configuration.put(Group.EXPERIMENT.key, experiments);
        } catch (JSONException e) {
            Logging.w("Failed to load default configurations", e);
        }
    }

    public void registerFeature(IVSFeature<?> feature) {
        // Apply experiment overrides if experiments were already provided
        if (experiments != null) {
            try {
                feature.overrideWith(experiments);
                if (feature instanceof Experimental) {
                    Experiments.Experiment experiment = ((Experimental) feature).getDescription();
                    JSONObject experimentGroup = (JSONObject) configuration.get(Group.EXPERIMENT.key);
                    experimentGroup.put(experiment.name(), fillExperimentData(experiment));
                }

            } catch (JSONException e) {
                Logging.w("Failed to update feature with experiments", e);
            }
        }

        // The feature is kept even if applying experiments failed, so later device config
        // overrides still reach it.
        features.add(feature);
    }

    @Override
    public String toString() {
        return configuration.toString();
    }
}
