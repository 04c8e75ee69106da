/*
 * Reads every stored promo card row at once; the result is null when the database helper has no
 * DAO session or no card DAO.
 */
package com.samsung.ecomm.util

import com.sec.android.milksdk.core.db.helpers.DatabaseHelper
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoCardDetail

/** The promotion cards the app has stored (a device's IMEI, its promotions and card version). */
object PromoCardUtils {
    @JvmStatic
    fun getPromoCardDetails(): List<PromoCardDetail>? = DatabaseHelper.getDaoSession()?.promoCardDetailDao?.loadAll()
}
