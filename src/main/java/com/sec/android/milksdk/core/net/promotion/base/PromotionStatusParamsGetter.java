/*
 * Params getter that exposes the promo id for a status query.
 */
package com.sec.android.milksdk.core.net.promotion.base;

public interface PromotionStatusParamsGetter extends PromotionParamsGetter {
	String getPromoId();
}
