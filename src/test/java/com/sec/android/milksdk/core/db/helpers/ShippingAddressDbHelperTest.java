/*
 * Tests ShippingAddressDbHelper on addresses stored as three linked rows: a ShippingAddress points
 * to a BillingInfo, which points to a BaseAddress. The helper picks the default or last-used
 * address, flattens one into an EcomShippingInfoPayload, and moves the last-used mark between
 * addresses.
 */
package com.sec.android.milksdk.core.db.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.samsung.ecom.net.ecom.api.model.EcomShippingInfoPayload;
import com.sec.android.milksdk.core.db.model.greenDaoModel.BaseAddress;
import com.sec.android.milksdk.core.db.model.greenDaoModel.BillingInfo;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ShippingAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShippingAddressDbHelperTest {

    private final ShippingAddressDbHelper addresses = ShippingAddressDbHelper.getInstance();

    @Before
    public void open() {
        new DatabaseHelper(RuntimeEnvironment.getApplication(), "address-test.db", null);
    }

    private void address(String addressId, String city, boolean isDefault, boolean lastUsed) {
        // The rows are inserted base, then billing, then shipping, because each constructor takes
        // the id greenDAO assigned to the previous insert. The two booleans set the default and
        // last-used flags.
        BaseAddress base = new BaseAddress(null, "1 Main St", null, city, "NJ", "07660", "US", null);
        DatabaseHelper.getBaseAddressDao().insert(base);
        BillingInfo billing = new BillingInfo(null, base.getId(), "a@b.example", "5550100", "Ann", "Lee", null);
        DatabaseHelper.getBillingInfoDao().insert(billing);
        DatabaseHelper.getDaoSession().getShippingAddressDao().insert(new ShippingAddress(null, billing.getId(), null,
                addressId, null, null, null, isDefault, lastUsed, false));
    }

    @Test
    public void defaultAddressBecomesTheShippingInfoPayload() {
        address("A-1", "Ridgefield", false, true);
        address("A-2", "Hoboken", true, false);

        // A-2 is the default while A-1 was last used, and the result is Hoboken, so the lookup
        // follows the default flag. City and postal code come from the base row; name and email
        // come from the billing row.
        EcomShippingInfoPayload info = addresses.toShippingInfoPayload(addresses.getDefaultAddress());

        assertEquals("Hoboken", info.city);
        assertEquals("07660", info.postalCode);
        assertEquals("Ann", info.firstName);
        assertEquals("a@b.example", info.email);
    }

    @Test
    public void markingAnAddressUsedMovesTheLastUsedMark() {
        address("A-1", "Ridgefield", false, true);
        address("A-2", "Hoboken", true, false);

        // Marking A-2 sets its last-used flag and clears A-1's, so only one address carries the
        // mark. The session is cleared so that both are reread from the table.
        addresses.markAddressUsed("A-2");
        DatabaseHelper.getDaoSession().clear();

        assertEquals("A-2", addresses.getLastUsedAddress().getShippingAddressId());
        assertEquals(Boolean.FALSE, addresses.getShippingAddress("A-1").getShippingAddressIsLastUsed());
        // An unknown address id gives null.
        assertNull(addresses.getShippingAddress("A-9"));
    }
}
