/*
 * Tests SubscriptionDbHelper.saveSubscriptions with payloads that Gson parses from snake_case
 * JSON, as a server response would arrive. It then reads the Subscription table directly to check
 * what a second save leaves behind.
 */
package com.sec.android.milksdk.core.db.helpers;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.samsung.ecom.net.ecom.api.model.EcomSubscriptionPayload;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Subscription;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionDbHelperTest {

    @Before
    public void open() {
        new DatabaseHelper(RuntimeEnvironment.getApplication(), "subscription-test.db", null);
    }

    private static List<EcomSubscriptionPayload> payload(String json) {
        // The anonymous TypeToken subclass keeps the generic list type at run time, so Gson builds
        // EcomSubscriptionPayload elements rather than maps.
        return new Gson().fromJson(json, new TypeToken<List<EcomSubscriptionPayload>>() { }.getType());
    }

    @Test
    public void subscriptionListIsStoredAndReplacesTheOldOne() {
        SubscriptionDbHelper.getInstance().saveSubscriptions(payload(
                "[{\"id\":\"S-1\",\"sku_id\":\"INK-1\",\"status\":\"ACTIVE\",\"renewal_count\":3,\"quantity\":2,\"is_pc_sku\":true},"
                        + "{\"id\":\"S-2\",\"sku_id\":\"INK-2\",\"status\":\"ACTIVE\"}]"));
        // The second save holds only S-1, so S-2 is removed rather than kept. S-1 takes the new
        // status and a renewal count of 4 instead of 3, while its quantity and is_pc_sku stay as
        // sent.
        SubscriptionDbHelper.getInstance().saveSubscriptions(payload(
                "[{\"id\":\"S-1\",\"sku_id\":\"INK-1\",\"status\":\"CANCELLED\",\"renewal_count\":4,\"quantity\":2,\"is_pc_sku\":true}]"));

        List<Subscription> stored = DatabaseHelper.getDaoSession().getSubscriptionDao().loadAll();
        assertEquals(1, stored.size());
        Subscription s = stored.get(0);
        assertEquals("S-1", s.getId());
        assertEquals("CANCELLED", s.getStatus());
        assertEquals(4, s.getRenewalCount());
        assertEquals(2, s.getQuantity());
        assertEquals(true, s.getIsPcSku());
    }
}
