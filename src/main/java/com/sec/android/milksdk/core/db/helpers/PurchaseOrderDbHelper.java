/*
 * Finds orders by the SKUs of their ordered line items with one raw SQL join. The query runs from
 * the purchase order table through the order/line-item link table to the line-item base table. It
 * matches the link on the shopping cart submission payload id and the line item on its base id,
 * then filters on the SKU column. Every table and column name comes from the greenDAO DAO
 * constants, so the SQL follows the generated schema.
 */
package com.sec.android.milksdk.core.db.helpers;

import android.database.Cursor;

import com.sec.android.milksdk.core.db.model.greenDaoModel.CartLineItemBaseDao;
import com.sec.android.milksdk.core.db.model.greenDaoModel.OrderCompositeCartLineItemDao;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PurchaseOrderDao;

import java.util.Collections;
import java.util.List;

/**
 * Reads the stored orders (PurchaseOrder trees saved by CartDbHelper) by the SKUs of their line
 * items.
 */
public class PurchaseOrderDbHelper extends HelperBase {

    private static PurchaseOrderDbHelper instance;

    public static synchronized PurchaseOrderDbHelper getInstance() {
        if (instance == null) {
            instance = new PurchaseOrderDbHelper();
        }
        return instance;
    }

    /**
     * One row per ordered line item whose SKU is in the list, with the columns ORDER_ID and
     * EXT_REF_ID of the order and CART_LINE_ITEM_LINE_ITEM_ID and CART_LINE_ITEM_SKU_ID of the
     * item. The caller closes the cursor.
     */
    public Cursor getCursorBySkus(List<String> skus) {
        // One placeholder per SKU, so three SKUs give "?,?,?"; the SKUs themselves are bound
        // below, not spliced into the SQL.
        String marks = String.join(",", Collections.nCopies(skus.size(), "?"));
        String sql = "SELECT O." + PurchaseOrderDao.Properties.OrderId.columnName
                + ", O." + PurchaseOrderDao.Properties.ExtRefId.columnName
                + ", B." + CartLineItemBaseDao.Properties.CartLineItemLineItemId.columnName
                + ", B." + CartLineItemBaseDao.Properties.CartLineItemSkuId.columnName
                + " FROM " + PurchaseOrderDao.TABLENAME + " O"
                + " JOIN " + OrderCompositeCartLineItemDao.TABLENAME + " C ON C." + OrderCompositeCartLineItemDao.Properties.ShoppingCartSubmissionPayloadId.columnName
                + " = O." + PurchaseOrderDao.Properties.ShoppingCartSubmissionPayloadId.columnName
                + " JOIN " + CartLineItemBaseDao.TABLENAME + " B ON B." + CartLineItemBaseDao.Properties.Id.columnName
                + " = C." + OrderCompositeCartLineItemDao.Properties.OrderCompositeCartLineItemBaseId.columnName
                + " WHERE B." + CartLineItemBaseDao.Properties.CartLineItemSkuId.columnName + " IN (" + marks + ")";
        // An order with several matching line items yields one row for each of them.
        return DatabaseHelper.getDaoSession().getDatabase().rawQuery(sql, skus.toArray(new String[0]));
    }
}
