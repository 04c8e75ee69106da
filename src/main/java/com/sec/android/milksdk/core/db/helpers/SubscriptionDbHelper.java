/*
 * Mirrors the server's subscription list. saveSubscriptions clears every stored row, then inserts
 * one entity per payload, copying the payload fields in constructor order.
 */
package com.sec.android.milksdk.core.db.helpers;

import com.samsung.ecom.net.ecom.api.model.EcomSubscriptionPayload;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Subscription;
import com.sec.android.milksdk.core.db.model.greenDaoModel.SubscriptionDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the account's subscriptions as the subscription API lists them. A new list replaces the
 * stored one.
 */
public class SubscriptionDbHelper {

    private static SubscriptionDbHelper instance;

    public static synchronized SubscriptionDbHelper getInstance() {
        if (instance == null) {
            instance = new SubscriptionDbHelper();
        }
        return instance;
    }

    private SubscriptionDao dao() {
        return DatabaseHelper.getDaoSession().getSubscriptionDao();
    }

    /** Replaces the stored subscriptions with the list; a null list only clears them. */
    public synchronized void saveSubscriptions(List<EcomSubscriptionPayload> payloads) {
        // Rows are cleared before the null check, so null leaves the table empty. The method is
        // synchronized, which stops two saves from mixing their rows.
        dao().deleteAll();
        if (payloads == null) {
            return;
        }
        List<Subscription> rows = new ArrayList<>();
        for (EcomSubscriptionPayload p : payloads) {
            // A null renewal_count or quantity becomes 0 and a null is_pc_sku becomes false; every
            // other field is copied as it is.
            rows.add(new Subscription(p.id, p.dr_line_item_id, p.parent_order_id, p.line_item_id,
                    p.renewal_count != null ? p.renewal_count : 0, p.renewal_sku_id, p.sku_id,
                    p.identity_id, p.visitor_id, p.next_renewal_date, p.status,
                    p.quantity != null ? p.quantity : 0, p.serial_number, p.frequency,
                    Boolean.TRUE.equals(p.is_pc_sku), p.rejection_code, p.rejection_reason,
                    p.cancellation_date, p.start_date, p.modified_date, p.created_date, p.schema_version));
        }
        // insertOrReplace replaces a row whose key is already present, so a key listed twice keeps
        // its last payload; all rows go in one transaction.
        dao().insertOrReplaceInTx(rows);
    }
}
