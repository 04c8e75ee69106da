package com.zendevia.featuretoggle.internal;

import com.zendevia.featuretoggle.Toggle;

import java.util.Set;

/**
 * The toggles kept on the device.
 */
public interface FeatureToggleSource {
    Set<Toggle> readToggles();

    void saveToggles(Set<Toggle> toggles);
}
