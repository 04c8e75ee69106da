package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

import java.io.Serializable;

/**
 * Serializable, so it can be put into an Intent or Bundle.
 */
public class EcomCreditApplication implements Serializable {

    @c("billing_info")
    public EcomBillingInfo billingInfo;

    @c("new_credit_application")
    public boolean newCreditApplication;

    @c("billing_record_id")
    public String billingRecordId;

    @c("application_status")
    public String applicationStatus;

    @c("purchase_flow_template")
    public String purchaseFlowTemplate;

    @c("finance_program")
    public String financeProgram;

    @c("product_category")
    public String productCategory;

    @c("account_type")
    public String accountType;

    @c("available_credit")
    public Number availableCredit;

    @c("account_number")
    public String accountNumber;

    @c("statusCode")
    public int statusCode;

    @c("message")
    public String message;

    /**
     * Status codes are not Gson-mapped; match applicationStatus against getValue(), e.g. APPROVED
     * is "A".
     */
    public enum Status {
        APPROVED("A"), PENDING("P"), DENIED("D"), UNKNOWN("U");

        private final String value;

        Status(String s) {
            value = s;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Only the TDAccount type is defined.
     */
    public enum Type {
        @c("TDAccount")
        TDACCOUNT;
    }
}
