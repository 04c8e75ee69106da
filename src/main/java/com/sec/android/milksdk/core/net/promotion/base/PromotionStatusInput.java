/*
 * Promotion request input that must also supply a promo id, through PromotionStatusParamsGetter.
 */
package com.sec.android.milksdk.core.net.promotion.base;

public abstract class PromotionStatusInput <BodyType> extends PromotionInput<BodyType> implements PromotionStatusParamsGetter {

	protected PromotionStatusInput(BodyType requestBody) {
		super(requestBody);
	}
}
