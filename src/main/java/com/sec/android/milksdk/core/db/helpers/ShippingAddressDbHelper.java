/*
 * Queries the stored shipping addresses through greenDAO for the default one, the last used one or
 * the one with a server id, and converts an address into an EcomShippingInfoPayload. The last-used
 * flag is kept on at most one row by markAddressUsed, which rewrites every row. The payload takes
 * contact fields from the address's billing info and postal fields from that billing info's base
 * address.
 */
package com.sec.android.milksdk.core.db.helpers;

import com.samsung.ecom.net.ecom.api.model.EcomShippingInfoPayload;
import com.sec.android.milksdk.core.db.model.greenDaoModel.BaseAddress;
import com.sec.android.milksdk.core.db.model.greenDaoModel.BillingInfo;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ShippingAddress;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ShippingAddressDao;

import java.util.List;

/**
 * Reads the stored shipping addresses of the account (the default one, the last used one, one by
 * its address id) and turns one into the shipping info payload the cart API takes.
 */
public class ShippingAddressDbHelper {

    private static ShippingAddressDbHelper instance;

    public static synchronized ShippingAddressDbHelper getInstance() {
        if (instance == null) {
            instance = new ShippingAddressDbHelper();
        }
        return instance;
    }

    private ShippingAddressDao dao() {
        return DatabaseHelper.getDaoSession().getShippingAddressDao();
    }

    public ShippingAddress getDefaultAddress() {
        // limit(1) keeps unique() from failing when several rows carry the flag; returns null when
        // none does.
        return dao().queryBuilder().where(ShippingAddressDao.Properties.ShippingAddressIsDefault.eq(true)).limit(1).unique();
    }

    public ShippingAddress getLastUsedAddress() {
        return dao().queryBuilder().where(ShippingAddressDao.Properties.ShippingAddressIsLastUsed.eq(true)).limit(1).unique();
    }

    /** The stored address with the server address id, or null. */
    public ShippingAddress getShippingAddress(String addressId) {
        // As above, this returns the first matching row, or null when the id is unknown.
        return dao().queryBuilder().where(ShippingAddressDao.Properties.ShippingAddressId.eq(addressId)).limit(1).unique();
    }

    /** Marks the address with the id as the last used one; every other address loses the mark. */
    public synchronized void markAddressUsed(String addressId) {
        // Loads every address and sets the flag true only on the matching one. An unknown id
        // clears the flag everywhere, and a null id throws on equals.
        List<ShippingAddress> all = dao().loadAll();
        for (ShippingAddress address : all) {
            address.setShippingAddressIsLastUsed(addressId.equals(address.getShippingAddressId()));
        }
        // All rows are written back in a single transaction.
        dao().updateInTx(all);
    }

    /** The address's contact and postal fields as a shipping info payload. */
    public EcomShippingInfoPayload toShippingInfoPayload(ShippingAddress address) {
        EcomShippingInfoPayload info = new EcomShippingInfoPayload();
        BillingInfo billing = address.getBillingInfo();
        // Without billing info the payload comes back with nothing set; without a base address
        // only the contact fields are filled.
        if (billing != null) {
            info.email = billing.getBillingInfoEmail();
            info.phone = billing.getBillingInfoPhone();
            info.firstName = billing.getBillingInfoFirstName();
            info.lastName = billing.getBillingInfoLastName();
            info.middleInitial = billing.getBillingInfoMiddleInitial();
            BaseAddress base = billing.getBaseAddress();
            if (base != null) {
                info.line1 = base.getBaseAddressLine1();
                info.line2 = base.getBaseAddressLine2();
                info.city = base.getBaseAddressCity();
                info.stateOrProvince = base.getBaseAddressStateOrProvince();
                info.postalCode = base.getBaseAddressPostalCode();
                info.country = base.getBaseAddressCountry();
                info.dob = base.getBaseAddressDOB();
            }
        }
        return info;
    }
}
