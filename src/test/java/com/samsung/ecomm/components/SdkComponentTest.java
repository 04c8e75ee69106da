package com.samsung.ecomm.components;

import static org.junit.Assert.assertEquals;

import com.samsung.sdkcontentservices.CoreApplication;
import com.samsung.sdkcontentservices.analytics.AnalyticsHandler;
import com.samsung.sdkcontentservices.dagger.DaggerSDKComponentProvider;
import com.samsung.sdkcontentservices.dagger.SDKComponentModule;
import com.sec.android.milksdk.core.analytics.tracking.AnalyticsRecorder;
import com.sec.android.milksdk.core.platform.ApplicationHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkComponentTest {

    @Test
    public void contentServicesEventReachesTheAppsAnalytics() {
        ApplicationHolder.initialize(RuntimeEnvironment.getApplication());
        AnalyticsRecorder.getInstance().clear();
        // the graph the app builds when it starts the SDK with this handler class
        CoreApplication.INJECTOR = DaggerSDKComponentProvider.builder()
                .sDKComponentModule(new SDKComponentModule(RuntimeEnvironment.getApplication(), SdkComponent.class)).build();

        new AnalyticsHandler("product_registration").addProperty("status", "success").trackEvent();

        List<AnalyticsRecorder.Event> events = AnalyticsRecorder.getInstance().getEvents();
        assertEquals(1, events.size());
        assertEquals("product_registration", events.get(0).values.get(0));
        assertEquals(Collections.singletonMap("status", "success"), events.get(0).values.get(1));
    }
}
