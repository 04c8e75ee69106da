/*
 * Shared stateless consumer that passes each emitted List to
 * ProductMaskHelper.updateDbForFeatureTypes; nothing is emitted back into the stream.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ListConsumer2 implements Consumer {
    public static final ListConsumer2 INSTANCE = new ListConsumer2();

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(final Object obj) throws Exception {
        ProductMaskHelper.updateDbForFeatureTypes((List) obj);
    }
}
