package com.renvivel.perfectlib;

/**
 * Error handler that logs a tag image download failure together with its source data and tag.
 */
public final class TagErrorConsumer implements RxFunctions.RxConsumer {
    public final TagTypes.TagData source;
    public final String tag;

    public TagErrorConsumer(TagTypes.TagData source, String tag) {
        this.source = source;
        this.tag = tag;
    }

    public static RxFunctions.RxConsumer create(TagTypes.TagData source, String tag) {
        return new TagErrorConsumer(source, tag);
    }

    @Override public void accept(Object throwable) throws Exception {
        TagHandler.logDownloadImageFailure(source, tag, (Throwable) throwable);
    }
}
