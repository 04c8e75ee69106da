/*
 * Request event for feed cards: the constructor builds a FeedInput from the Krypton app id and the
 * device model and turns on processInjection, so callers only adjust input or forceRefresh.
 */
package com.sec.android.milksdk.core.net.krypton.event;

import com.samsung.ecomm.api.krypton.KryptonApi;
import com.samsung.ecomm.api.krypton.model.FeedInput;
import com.samsung.ecomm.api.krypton.targeting.TargetingInfoAttributes;
import com.sec.android.milksdk.core.util.AndroidUtils;

public class FeedCardsRequestEvent extends KryptonModifierRequestEvent implements TargetingInfoAttributes{

    public FeedCardsRequestEvent(){
        input = new FeedInput(KryptonApi.APP_ID, AndroidUtils.getDeviceModel());
        this.processInjection = true;
    }

    public boolean forceRefresh;

    public FeedInput input;
}
