package core.internal;

import attribution.AttributionData;

/**
 * Emptiness checks of the tracking models.
 */
public class EmptyChecker {

    /** True when no attribution key and no extra is set (the url alone does not count). */
    public boolean isEmpty(AttributionData data) {
        return isBlank(data.source) && isBlank(data.medium) && isBlank(data.campaignName)
                && isBlank(data.campaignId) && isBlank(data.content) && isBlank(data.term)
                && (data.extras == null || data.extras.isEmpty());
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
