package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Consumer that completes an applySkus call by passing the presenter, the callback and the emitted
 * Optional to ContentLoader.applySkusCompleted.
 */
public final class ResultDispatcher implements Consumer {

    public final ContentLoader presenter;
    public final ContentLoader.BitmapCallback callback;

    public ResultDispatcher(ContentLoader presenter, ContentLoader.BitmapCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    public static Consumer create(ContentLoader presenter,
            ContentLoader.BitmapCallback callback) {
        return new ResultDispatcher(presenter, callback);
    }

    @Override
    public void accept(Object vtoSettingOptional) throws Exception {
        // The emitted value must be a ResultFunctions.Optional; an empty Optional is passed on as
        // is, not filtered here.
        ContentLoader.applySkusCompleted(presenter, callback, (ResultFunctions.Optional) vtoSettingOptional);
    }
}
