/*
 * Completes library initialisation: when the stream emits a Set, this Consumer passes it, with the
 * captured Configuration and InitListener, to PerfectLib.finishInit.
 */
package com.renvivel.perfectlib;

import java.util.Set;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ConfigurationSkuConsumer implements Consumer {
    public final Configuration configuration;
    public final AsyncSupport.InitListener listener;

    public ConfigurationSkuConsumer(Configuration configuration, AsyncSupport.InitListener listener) {
        this.configuration = configuration;
        this.listener = listener;
    }

    public static Consumer create(Configuration configuration, AsyncSupport.InitListener listener) {
        return new ConfigurationSkuConsumer(configuration, listener);
    }

    @Override
    public final void accept(Object arg) throws Exception {
        PerfectLib.finishInit(configuration, listener, (Set) arg);
    }
}
