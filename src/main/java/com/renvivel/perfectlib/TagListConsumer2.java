/*
 * Success-side consumer that passes each emitted List, together with the captured
 * ListTagsCallback, to TagHandler.notifyListTagsSuccess.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class TagListConsumer2 implements Consumer {
    public final TagHandler.ListTagsCallback callback;

    public TagListConsumer2(final TagHandler.ListTagsCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(final TagHandler.ListTagsCallback callback) {
        return new TagListConsumer2(callback);
    }

    @Override
    public final void accept(final Object obj) throws Exception {
        // This is the success counterpart of TagErrorConsumer2, which reports failures on the same
        // callback type.
        TagHandler.notifyListTagsSuccess(this.callback, (List) obj);
    }
}
