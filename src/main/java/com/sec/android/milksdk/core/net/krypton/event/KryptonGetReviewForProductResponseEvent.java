/*
 * Review response whose payload is a KryptonReviewContainer, bound to the request given.
 */
package com.sec.android.milksdk.core.net.krypton.event;

import com.samsung.ecomm.api.krypton.model.KryptonReviewContainer;

public class KryptonGetReviewForProductResponseEvent extends KryptonResponseEvent<KryptonReviewContainer>
{
    public KryptonGetReviewForProductResponseEvent(KryptonRequestEvent requestEvent) {
        super(requestEvent);
    }
}
