package com.zendevia.featuretoggle.internal;

/**
 * Marker type with no members; listeners are told apart by their concrete type.
 */
public interface FeatureToggleListener {
}
