/*
 * Mapping function that turns an incoming List into the result of TagHandler.toTagList, passing
 * along the tag type and boolean flag captured at creation.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class TagListFunction implements Function {
    public final TagType tagType;
    public final boolean includeAll;

    /**
     * z is stored as includeAll and passed to toTagList as its second argument.
     */
    public TagListFunction(TagType tagType, boolean z) {
        this.tagType = tagType;
        this.includeAll = z;
    }

    public static Function create(TagType tagType, boolean z) {
        return new TagListFunction(tagType, z);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        return TagHandler.toTagList(this.tagType, this.includeAll, (List) obj);
    }
}
