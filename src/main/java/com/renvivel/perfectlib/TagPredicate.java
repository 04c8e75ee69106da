/*
 * Reactive Predicate that tests each TagTables.TagEntry with TagHandler.matchesTagType, using the
 * TagType and inverted flag fixed at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Predicate;

public final class TagPredicate implements Predicate {
    public final TagType tagType;
    public final boolean inverted;

    public TagPredicate(final TagType tagType, final boolean inverted) {
        this.tagType = tagType;
        this.inverted = inverted;
    }

    public static Predicate create(final TagType tagType, final boolean inverted) {
        return new TagPredicate(tagType, inverted);
    }

    @Override
    public final boolean test(final Object object) throws Exception {
        // The stored values go first and the entry last. Whether inverted flips the match is
        // decided inside matchesTagType, not here.
        return TagHandler.matchesTagType(tagType, inverted, (TagTables.TagEntry)object);
    }
}
