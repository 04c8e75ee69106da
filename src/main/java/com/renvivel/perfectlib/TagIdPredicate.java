/*
 * Filter whose apply casts each value to Long and returns TagHandler.isNotInSet for the tag effect
 * ID set captured at creation.
 */
package com.renvivel.perfectlib;

import java.util.Set;

public final class TagIdPredicate implements EffectIdFilter {

    public final Set tagEffectIdSet;

    public TagIdPredicate(Set tagEffectIdSet) {
        this.tagEffectIdSet = tagEffectIdSet;
    }

    public static EffectIdFilter create(Set tagEffectIdSet) {
        return new TagIdPredicate(tagEffectIdSet);
    }

    @Override
    public final boolean apply(final Object apply) {
        return TagHandler.isNotInSet(tagEffectIdSet, ((Long) apply));
    }
}
