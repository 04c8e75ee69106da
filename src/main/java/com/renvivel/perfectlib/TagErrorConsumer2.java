/*
 * RxJava error consumer that passes each Throwable, together with the ListTagsCallback captured at
 * construction, to TagHandler.notifyListTagsFailure.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class TagErrorConsumer2 implements Consumer {
    public final TagHandler.ListTagsCallback callback;

    public TagErrorConsumer2(final TagHandler.ListTagsCallback listTagsCallback) {
        this.callback = listTagsCallback;
    }

    public static Consumer create(final TagHandler.ListTagsCallback tagsCallback) {
        return new TagErrorConsumer2(tagsCallback);
    }

    @Override
    public final void accept(final Object obj) throws Exception {
        // This is the failure counterpart of TagListConsumer2, which reports success on the same
        // callback type.
        TagHandler.notifyListTagsFailure(this.callback, (Throwable) obj);
    }
}
