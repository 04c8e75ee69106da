/*
 * Marker interface with no members. It bounds the params-getter type in
 * PromotionParamsGetterTokenHandler.
 */
package com.sec.android.milksdk.core.net.promotion.base;

public interface PromotionParamsGetter {
}
