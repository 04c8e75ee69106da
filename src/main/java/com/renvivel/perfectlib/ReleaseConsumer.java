/*
 * A shared Rx consumer that ignores its value and calls PerfectLib.stopEventLogging whenever the
 * stream emits.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ReleaseConsumer implements Consumer {
    public static final ReleaseConsumer instance = new ReleaseConsumer();

    public static Consumer getInstance() {
        return instance;
    }

    @Override public void accept(Object o) throws Exception {
        PerfectLib.stopEventLogging();
    }
}
