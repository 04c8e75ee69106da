/*
 * Filter bound to a TagType and a flag. Each TagStore.TagData passes when
 * TagHandler.matchesTagType returns true for the stored type, the flag and that item, in that
 * order.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Predicate;

public final class TagTypePredicate implements Predicate {
    /**
     * Forwarded unchanged as the second argument; how it changes matching is decided in
     * TagHandler.
     */
    public final boolean inverted;
    public final TagType tagType;

    public TagTypePredicate(TagType tagType2, boolean z) {
        this.tagType = tagType2;
        this.inverted = z;
    }

    public static Predicate create(TagType tagType2, boolean z) {
        return new TagTypePredicate(tagType2, z);
    }

    @Override
    public final boolean test(Object obj) throws Exception {
        return TagHandler.matchesTagType(this.tagType, this.inverted, (TagStore.TagData) obj);
    }
}
