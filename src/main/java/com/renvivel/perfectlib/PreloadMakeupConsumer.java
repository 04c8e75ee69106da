/*
 * An Rx consumer that calls ContentPreloader.unmarkLookPreloaded for the captured preloader and
 * MakeupItem when the stream emits.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupItem;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class PreloadMakeupConsumer implements Consumer {
    public final ContentPreloader preloader;
    public final MakeupItem makeupSource;

    public PreloadMakeupConsumer(ContentPreloader preloader, MakeupItem makeupSource) {
        this.preloader = preloader;
        this.makeupSource = makeupSource;
    }

    public static Consumer create(ContentPreloader preloader, MakeupItem makeupSource) {
        return new PreloadMakeupConsumer(preloader, makeupSource);
    }

    @Override public void accept(Object lookMetadata) throws Exception {
        // The emitted look metadata is ignored; only the arrival of an emission triggers the call.
        ContentPreloader.unmarkLookPreloaded(preloader, makeupSource);
    }
}
