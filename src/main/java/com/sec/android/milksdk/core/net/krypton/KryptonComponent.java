package com.sec.android.milksdk.core.net.krypton;

import com.samsung.ecomm.api.krypton.KryptonApi;
import com.sec.android.milksdk.core.net.krypton.event.KryptonPromotionRequestEvent;
import com.sec.android.milksdk.core.net.krypton.event.KryptonPromotionResponseEvent;
import com.sec.android.milksdk.core.platform.BaseManager;
import com.sec.android.milksdk.core.platform.PlatformEvent2;
import com.sec.android.milksdk.core.util.AndroidUtils;
import com.sec.android.milksdk.core.util.ConfigStore;

import java.util.Collections;
import java.util.List;

/**
 * Answers the catalogue requests of the bus: a KryptonPromotionRequestEvent is answered with the promotions the
 * catalogue server (the start-client settings catalog_global_server and _port) offers this device's model and
 * carrier, as a KryptonPromotionResponseEvent.
 */
public class KryptonComponent extends BaseManager {

    public KryptonComponent() {
        super(KryptonComponent.class.getSimpleName());
    }

    @Override
    protected void handleEvent(PlatformEvent2 event) {
        if (event instanceof KryptonPromotionRequestEvent) {
            KryptonPromotionResponseEvent response = new KryptonPromotionResponseEvent((KryptonPromotionRequestEvent) event);
            response.response = catalogue().getPromotion(AndroidUtils.getPromotionDeviceModel(), AndroidUtils.getCarrierName(mCtx));
            mEventProcessor.post(response);
        }
    }

    private static KryptonApi catalogue() {
        String host = ConfigStore.getInstance().getString("catalog_global_server", "");
        int port = ConfigStore.getInstance().getInt("catalog_global_port", -1);
        String url = "http://" + host + (port > 0 ? ":" + port : "") + "/";
        return new KryptonApi(url, url, url, null, url, url, null, url, null, null, url, url);
    }

    @Override
    protected void handleSignal(PlatformEvent2 signal) {
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerEvents() {
        return Collections.<Class<? extends PlatformEvent2>>singletonList(KryptonPromotionRequestEvent.class);
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerSignals() {
        return null;
    }

    @Override
    public boolean onInitialize() {
        return true;
    }
}
