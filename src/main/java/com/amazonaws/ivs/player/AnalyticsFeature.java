/*
 * Declares the native "analytics" feature and links it to the direct analytics experiment, so that
 * an experiment assignment can switch the feature on.
 */
package com.amazonaws.ivs.player;

import org.json.JSONException;

/**
 * Native "analytics" feature, enabled by the direct analytics experiment.
 */
class AnalyticsFeature extends NativeFeature implements Experimental {
    public AnalyticsFeature() {
        super("analytics");
    }

    @Override
    public Experiments.Experiment getDescription() {
        return Experiments.Experiment.ANDROID_ANALYTICS_DIRECT;
    }

    @Override
    public void overrideWith(Experiments experiments) throws JSONException {
        String group = experiments.getAssignedGroup(getDescription());
        // Only the "AB" group enables the feature; any other group, or no assignment, leaves
        // isEnabled as it was.
        if ("AB".equals(group)) {
            isEnabled = true;
        }
    }
}
