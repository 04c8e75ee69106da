/*
 * An Rx error consumer for a failed tag image download. The Throwable, the captured TagData and
 * the tag string all go to TagHandler.logDownloadImageFailure.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class TagErrorConsumer implements Consumer {
    public final TagTypes.TagData source;
    public final String tag;

    public TagErrorConsumer(TagTypes.TagData source, String tag) {
        this.source = source;
        this.tag = tag;
    }

    public static Consumer create(TagTypes.TagData source, String tag) {
        return new TagErrorConsumer(source, tag);
    }

    @Override public void accept(Object throwable) throws Exception {
        TagHandler.logDownloadImageFailure(source, tag, (Throwable) throwable);
    }
}
