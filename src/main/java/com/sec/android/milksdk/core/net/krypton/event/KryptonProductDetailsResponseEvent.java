/*
 * Product details reply that takes the request's transaction id; it wraps a KryptonResponse of
 * KryptonProductDetails in a public field that stays null until assigned.
 */
package com.sec.android.milksdk.core.net.krypton.event;

import com.samsung.ecomm.api.krypton.event.KryptonResponse;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetails;
import com.sec.android.milksdk.core.platform.PlatformEvent;

public class KryptonProductDetailsResponseEvent extends PlatformEvent {

    public KryptonResponse<KryptonProductDetails> response;

    public KryptonProductDetailsResponseEvent (KryptonProductDetailsRequestEvent request)
    {
        super(request.getTransactionId());
    }
}
