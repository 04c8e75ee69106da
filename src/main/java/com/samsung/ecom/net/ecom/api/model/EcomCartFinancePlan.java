package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * All amounts and the rate are Strings, so any arithmetic has to parse them first. isNoCost is a
 * primitive and reads as false when the key is missing.
 */
public class EcomCartFinancePlan {

    @c("plan_id")
    public String planId;

    @c("plan_name")
    public String planName;

    @c("down_payment")
    public String downPayment;

    @c("installment_amount")
    public String installmentAmount;

    @c("monthly_payment")
    public String monthlyPayment;

    @c("total_amount")
    public String totalAmount;

    @c("interest_rate")
    public String interestRate;

    @c("assured_buy_back")
    public String assuredBuyBack;

    @c("is_no_cost")
    public boolean isNoCost;

    @c("tenure")
    public EcomCartFinanceTenure tenure;

}
