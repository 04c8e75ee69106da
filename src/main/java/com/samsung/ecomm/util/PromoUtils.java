/*
 * Looks up and updates promo rows in the local database: offers by card or promo id, card details
 * by card id, and offered products by sku. Each lookup turns an empty id into null and, when
 * several rows match, takes the first one the query returns. The promo-keyed methods all go
 * through getOffer, so saveCouponCode, getSkuForKey and getOfferId act on the same row for a given
 * promo id. RedemptionStorage reads cards through getPromoCardDetail.
 */
package com.samsung.ecomm.util;

import android.text.TextUtils;

import com.sec.android.milksdk.core.db.helpers.DatabaseHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoCardDetail;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoCardDetailDao;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoOfferInfo;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoOfferInfoDao;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoOfferProducts;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoOfferProductsDao;

import java.util.Arrays;
import java.util.List;

/**
 * The redemption offers of a promo card as the card's eligibility check stored them: the offers, the
 * card, the offered products and the coupon codes the server handed out for them.
 */
public final class PromoUtils {

    private PromoUtils() {
    }

    /** The offers of a card (its id), or of the promos a comma-separated list of promo ids names. */
    public static List<PromoOfferInfo> getPromoOffers(String cardOrPromoIds) {
        if (TextUtils.isEmpty(cardOrPromoIds)) {
            return null;
        }
        // The regex trims spaces around the commas, so "a , b" gives promo ids a and b.
        List<String> promoIds = Arrays.asList(cardOrPromoIds.split("\\s*,\\s*"));
        PromoOfferInfoDao dao = DatabaseHelper.getPromoOfferInfoDao();
        // One query matches either reading of the argument: rows whose card id equals the whole
        // string, or rows whose promo id is one of the split parts. A single id is thus tried both
        // as a card id and as a one-element promo list.
        return dao.queryBuilder().whereOr(PromoOfferInfoDao.Properties.CardId.eq(cardOrPromoIds),
                PromoOfferInfoDao.Properties.PromoId.in(promoIds)).list();
    }

    public static PromoCardDetail getPromoCardDetail(String cardId) {
        if (TextUtils.isEmpty(cardId)) {
            return null;
        }
        List<PromoCardDetail> cards = DatabaseHelper.getPromoCardDetailDao().queryBuilder()
                .where(PromoCardDetailDao.Properties.CardId.eq(cardId)).list();
        return cards.isEmpty() ? null : cards.get(0);
    }

    /** The type ("Insurance", ...) of an offered product. */
    public static String getProductType(String skuId) {
        PromoOfferProducts product = getOfferedProduct(skuId);
        // Null for an empty sku, or for one that no offered product carries.
        return product == null ? null : product.getProductType();
    }

    /** Keeps the coupon code the server handed out for the promo. */
    public static void saveCouponCode(String promoId, String couponCode) {
        PromoOfferInfo offer = getOffer(promoId);
        if (offer != null) {
            // Only an existing offer row is updated; a promo id with no offer stores nothing and
            // reports no failure.
            offer.setCouponCode(couponCode);
            DatabaseHelper.getPromoOfferInfoDao().update(offer);
        }
    }

    /** The product of the promo's offer (its first product). */
    public static String getSkuForKey(String promoId) {
        PromoOfferInfo offer = getOffer(promoId);
        if (offer == null || offer.getPromoOfferProducts() == null || offer.getPromoOfferProducts().isEmpty()) {
            return null;
        }
        // Only the first product's sku is returned, even when the offer lists several.
        return offer.getPromoOfferProducts().get(0).getSkuId();
    }

    public static String getOfferId(String promoId) {
        PromoOfferInfo offer = getOffer(promoId);
        return offer == null ? null : offer.getOfferId();
    }

    private static PromoOfferInfo getOffer(String promoId) {
        if (TextUtils.isEmpty(promoId)) {
            return null;
        }
        List<PromoOfferInfo> offers = DatabaseHelper.getPromoOfferInfoDao().queryBuilder()
                .where(PromoOfferInfoDao.Properties.PromoId.eq(promoId)).list();
        return offers.isEmpty() ? null : offers.get(0);
    }

    private static PromoOfferProducts getOfferedProduct(String skuId) {
        if (TextUtils.isEmpty(skuId)) {
            return null;
        }
        List<PromoOfferProducts> products = DatabaseHelper.getPromoOfferProductsDao().queryBuilder()
                .where(PromoOfferProductsDao.Properties.SkuId.eq(skuId)).list();
        return products.isEmpty() ? null : products.get(0);
    }
}
