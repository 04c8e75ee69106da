/*
 * One entry from the product-details promotions list, mapped by Gson from mostly snake_case keys.
 * Most values stay strings, including dates, fees and the down payment. offer_discount is a
 * primitive float that reads 0 when absent. Nested types cover discount descriptions, device
 * details, discounted SKUs and finance info, each null when its key is missing.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KryptonProductDetailsPromotion {
	
	@SerializedName("type")
	public String type;
	@SerializedName("offer_id")
	public String offerId;
	@SerializedName("sales_pitch_1")
	public String salesPitch1;
	@SerializedName("sales_pitch_2")
	public String salesPitch2;
	@SerializedName("start_date")
	public String startDate;
	@SerializedName("end_date")
	public String endDate;
	@SerializedName("messageType")
	public String messageType;
	@SerializedName("processing_fee")
	public String processingFees;
	@SerializedName("total_down_payment")
	public String totalDownPayment;
	@SerializedName("offer_discount")
	public float offerDiscount;
	@SerializedName("discount_description")
	public List<KryptonDiscountDescription> discountDescription;
	@SerializedName("id")
	public String id;
	@SerializedName("offer_type")
	public String offerType;
	@SerializedName("trade_in_type")
	public String tradeInType;
	/**
	 * Declared as Object, so Gson fills it with generic maps, lists, strings, numbers or booleans,
	 * depending on the JSON.
	 */
	@SerializedName("localized_values")
	public Object  localizedValues;
	@SerializedName("localized_fields")
	public List<Object> localizedFields;
	@SerializedName("images")
	public List<String> images;
	@SerializedName("sales_pitch")
	public List<String> salesPitch;
	@SerializedName("formatted_sales_pitch")
	public List<String> formattedSalesPitch;
	@SerializedName("device_details")
	public List<PromotionsDeviceDetails> deviceDetails;
	/**
	 * The null initializer matches the default; Gson replaces it only when the key is present.
	 */
	@SerializedName("discounted_skus") 
	public List<KryptonDiscountesSkus> discountedSkus = null;
	@SerializedName("product_tags") 
	public List<String> productTags;
	@SerializedName("finance_info")
	public KryptonProductDetailsFinanceInfo financeInfo;
	@SerializedName("ui_order")
	public String uiOrder;

}
