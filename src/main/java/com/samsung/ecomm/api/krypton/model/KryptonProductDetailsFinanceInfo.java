/*
 * Financing plan details for a promotion, read by Gson from snake_case keys. Amounts, rates and
 * payments are kept as strings, so callers parse them before doing any arithmetic. is_no_cost is a
 * primitive boolean that reads false when absent, and the tenure and retention plan objects are
 * null when their keys are missing.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

public class KryptonProductDetailsFinanceInfo {
	@SerializedName("assured_buy_back")
	public String assuredBuyBack;
	@SerializedName("down_payment")
	public String downPayment;
	@SerializedName("installment_amount")
	public String installmentAmount;
	@SerializedName("interest_rate")
	public String interestRate;
	@SerializedName("interest_amt")
	public String interestAmount;
	@SerializedName("is_no_cost")
	public boolean isNoCost;
	@SerializedName("monthly_payment")
	public String monthlyPayment;
	@SerializedName("plan_id")
	public String planId;
	@SerializedName("plan_name")
	public String planName;
	@SerializedName("tenure")
	public KryptonProductDetailsFinanceTenure tenure;
	@SerializedName("total_amount")
	public String totalAmount;
	@SerializedName("total_down_payment")
	public String totalDownPayment;

	@SerializedName("retention_plan_details")
	public KryptonProductFinanceInfoRetention  retentionPlanDetails;




}
