/*
 * Response event whose nested EventData holds one isAlreadyUsed flag. The constructor only
 * forwards its Long to PlatformEvent and leaves eventData null.
 */
package com.sec.android.milksdk.core.net.promotion.input;

import com.sec.android.milksdk.core.platform.PlatformEvent;

public class PromotionGetAlreadyUsedResponse extends PlatformEvent {
    public EventData eventData;

    public static final class EventData {
        public boolean isAlreadyUsed;
    }

    public PromotionGetAlreadyUsedResponse(Long l) {
        super(l);
    }
}
