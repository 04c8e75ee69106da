/*
 * Declares a single method that returns a set of Toggle values.
 */
package com.zendevia.featuretoggle.internal;

import com.zendevia.featuretoggle.Toggle;

import java.util.Set;

/**
 * The bundled default toggles.
 */
public interface FeatureToggleValue {
    Set<Toggle> loadToggles();
}
