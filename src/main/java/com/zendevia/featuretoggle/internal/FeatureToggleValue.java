package com.zendevia.featuretoggle.internal;

/**
 * Marker type with no members; each concrete value carries its own data.
 */
public interface FeatureToggleValue {
}
