package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;
import sdk.model.InitResponse;
import sdk.settings.SdkPreferences;

/**
 * Consumer that forwards each emitted item to the held preferences object, which saves it as
 * settings.
 */
public final class ResultConsumer3 implements Consumer {
    public final SdkPreferences delegate;

    public ResultConsumer3(SdkPreferences _this) {
        this.delegate = _this;
    }

    public static Consumer create(SdkPreferences _this) {
        return new ResultConsumer3(_this);
    }

    @Override
    public void accept(Object obj) {
        // The cast fails with ClassCastException if the stream emits anything other than a
        // InitResponse.
        this.delegate.saveSettings((InitResponse) obj);
    }
}
