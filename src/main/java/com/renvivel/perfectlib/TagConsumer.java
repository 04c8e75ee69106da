/*
 * Consumer that ignores the value it receives and calls TagHandler.logDownloadImageSuccess with
 * the captured tag data and tag name, so each accepted value logs one success.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class TagConsumer implements Consumer {

    public final TagRecords.TagData tagSource;
    public final String tagName;

    public TagConsumer(TagRecords.TagData tagData, String str) {
        this.tagSource = tagData;
        this.tagName = str;
    }

    public static Consumer create(TagRecords.TagData tagData, String str) {
        return new TagConsumer(tagData, str);
    }

    @Override
    public void accept(Object obj) throws Exception {
        TagHandler.logDownloadImageSuccess(this.tagSource, this.tagName);
    }
}
