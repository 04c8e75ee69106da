package com.renvivel.perfectlib;

/**
 * Consumer that logs a successful image download for one tag; the emitted value is ignored.
 */
public final class TagConsumer implements RxFunctions.RxConsumer {

    public final TagRecords.TagData tagSource;
    public final String tagName;

    public TagConsumer(TagRecords.TagData tagData, String str) {
        this.tagSource = tagData;
        this.tagName = str;
    }

    public static RxFunctions.RxConsumer create(TagRecords.TagData tagData, String str) {
        return new TagConsumer(tagData, str);
    }

    @Override
    public void accept(Object obj) throws Exception {
        TagHandler.logDownloadImageSuccess(this.tagSource, this.tagName);
    }
}
