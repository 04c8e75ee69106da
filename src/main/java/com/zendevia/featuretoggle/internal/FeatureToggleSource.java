package com.zendevia.featuretoggle.internal;

/**
 * Marker type with no members; implementations carry their own data.
 */
public interface FeatureToggleSource {
}
