/*
 * Price and purchase-flow details for one product entry, read by Gson. purchase_flow_template_id
 * is matched against the four S_PURCHASE_FLOW_TEMPLATE_ID strings. Nested objects carry the list,
 * regular and monthly prices plus the detail text.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KryptonProductDetailsSupPriceInfo {

	/**
	 * Gson skips static fields by default, so these constants never come from JSON.
	 */
	public static String S_PURCHASE_FLOW_TEMPLATE_ID_NONE = "no_sup";
	public static String S_PURCHASE_FLOW_TEMPLATE_ID_SUP = "sUP";
	public static String S_PURCHASE_FLOW_TEMPLATE_ID_FULL_PRICE = "payinfull";
	public static String S_PURCHASE_FLOW_TEMPLATE_ID_FINANCING = "fincar";

	@SerializedName("detail_text")
	public KryptonProductDetailsDetailText detailText;

	public List<String> creditPlanIds;

	@SerializedName("list_price")
	public KryptonProductDetailsListPrice listPrice;

	@SerializedName("monthly_payment_info")
	public KryptonProductDetailsMonthlyPaymentInfo monthlyPaymentInfo;

	@SerializedName("regular_price")
	public KryptonProductDetailsRegularPrice regularPrice;
	public List<String> tags;

	/**
	 * Compared against the S_PURCHASE_FLOW_TEMPLATE_ID_* values
	 */
	@SerializedName("purchase_flow_template_id")
	public String purchaseFlowTemplateId;

	@SerializedName("purchase_flow_template_name")
	public String purchaseFlowTemplateName;

	public KryptonProductDetailsCarriers carriers;

	/**
	 * Raw string, unlike the Float amounts inside listPrice and regularPrice.
	 */
	public String fullPrice;
}
