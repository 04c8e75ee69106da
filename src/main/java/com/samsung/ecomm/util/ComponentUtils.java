package com.samsung.ecomm.util;

import com.sec.android.milksdk.core.net.ecom.EcomComponent;
import com.sec.android.milksdk.core.net.krypton.KryptonComponent;
import com.sec.android.milksdk.core.net.prizelogic.PrizeLogicComponent;
import com.sec.android.milksdk.core.net.promotion.PromotionComponent;
import com.sec.android.milksdk.core.net.referral.ReferralApiComponent;
import com.sec.android.milksdk.core.net.sso.SSOApiComponent;
import com.sec.android.milksdk.core.net.userdata.UserDataComponent;
import com.sec.android.milksdk.core.net.userprofile.UserProfileComponent;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.platform.PlatformRegistry;

/**
 * Registers the commerce SDK's network components; the startup calls init at the end of its deferred start,
 * after the start-client component, so that the requests the app posts reach them.
 */
public final class ComponentUtils {

    private ComponentUtils() {
    }

    public static void init() {
        PlatformRegistry registry = ApplicationHolder.getRegistry();
        registry.register(new EcomComponent());
        registry.register(new KryptonComponent());
        registry.register(new UserDataComponent());
        registry.register(new UserProfileComponent());
        registry.register(new PromotionComponent());
        registry.register(new PrizeLogicComponent());
        registry.register(new ReferralApiComponent());
        registry.register(new SSOApiComponent());
    }
}
