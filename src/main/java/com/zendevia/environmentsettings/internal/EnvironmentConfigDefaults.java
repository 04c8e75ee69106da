/*
 * Supplies fixed defaults as static constants: two empty event tracking lists, commerce tracking
 * defaults, and multi-stream grid layouts keyed by stream count. All are built once at class
 * initialization, with gridLayouts filled last in the static block.
 */
package com.zendevia.environmentsettings.internal;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import com.zendevia.environmentsettings.CommerceTrackingConfig;
import com.zendevia.environmentsettings.EventTrackingConfig;
import com.zendevia.environmentsettings.MultiStreamConfigLayout;

import java.util.List;
import java.util.Map;

import kotlin.Pair;

public abstract class EnvironmentConfigDefaults {
    // Stream count -> layout of each stream in the multi-stream grid
    public static final Map<Integer, List<MultiStreamConfigLayout>> gridLayouts;
    public static final EventTrackingConfig eventTrackingConfig = new EventTrackingConfig(CollectionsKt.emptyList(), CollectionsKt.emptyList());
    public static final CommerceTrackingConfig commerceTrackingConfig = new CommerceTrackingConfig(CollectionsKt.emptyList(), CollectionsKt.listOf(new String[]{"session:*", "system:*", "feed:*", "*:*_impression"}), 8766, 8766, CollectionsKt.listOf(new String[]{"utm_source", "utm_medium", "utm_campaign", "utm_content", "utm_term", "fwreferrer-*", "fw_*"}));

    static {
        // Java forbids creating an array of a generic type, so a raw Pair array is allocated and
        // the unchecked conversion warning is suppressed.
        @SuppressWarnings("unchecked")
        Pair<Integer, List<MultiStreamConfigLayout>>[] pairArr = new Pair[4];
        pairArr[0] = TuplesKt.to(1, CollectionsKt.listOf(new MultiStreamConfigLayout(1.0d, 1.0d, 0.0d, 0.0d)));
        pairArr[1] = TuplesKt.to(2, CollectionsKt.listOf(new MultiStreamConfigLayout[]{new MultiStreamConfigLayout(0.5d, 1.0d, 0.0d, 0.0d), new MultiStreamConfigLayout(0.5d, 1.0d, 0.0d, 0.5d)}));
        pairArr[2] = TuplesKt.to(3, CollectionsKt.listOf(new MultiStreamConfigLayout[]{new MultiStreamConfigLayout(0.5d, 0.5d, 0.0d, 0.0d), new MultiStreamConfigLayout(0.5d, 0.5d, 0.5d, 0.0d), new MultiStreamConfigLayout(0.5d, 1.0d, 0.0d, 0.5d)}));
        // Each key k maps to a list of exactly k layouts; here the four layouts share 0.5, 0.5 and
        // take every combination of 0.0 and 0.5 in the last two arguments.
        pairArr[3] = TuplesKt.to(4, CollectionsKt.listOf(new MultiStreamConfigLayout[]{new MultiStreamConfigLayout(0.5d, 0.5d, 0.0d, 0.0d), new MultiStreamConfigLayout(0.5d, 0.5d, 0.5d, 0.0d), new MultiStreamConfigLayout(0.5d, 0.5d, 0.0d, 0.5d), new MultiStreamConfigLayout(0.5d, 0.5d, 0.5d, 0.5d)}));
        // Keys 1 to 4 are the only entries, so a lookup for 0 or 5 streams gets null.
        gridLayouts = MapsKt.mapOf(pairArr);
    }
}
