/*
 * Credit application record: billing info, application and account details, available credit, and
 * a status code with a message.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization also writes billingInfo, so its class must be Serializable whenever that
 * field is non-null.
 */
public class EcomCreditApplication implements Serializable {

    @SerializedName("billing_info")
    public EcomBillingInfo billingInfo;

    @SerializedName("new_credit_application")
    public boolean newCreditApplication;

    @SerializedName("billing_record_id")
    public String billingRecordId;

    @SerializedName("application_status")
    public String applicationStatus;

    @SerializedName("purchase_flow_template")
    public String purchaseFlowTemplate;

    @SerializedName("finance_program")
    public String financeProgram;

    @SerializedName("product_category")
    public String productCategory;

    @SerializedName("account_type")
    public String accountType;

    @SerializedName("available_credit")
    public Number availableCredit;

    @SerializedName("account_number")
    public String accountNumber;

    /**
     * The key "statusCode" is camelCase; as an int, it reads as 0 when absent.
     */
    @SerializedName("statusCode")
    public int statusCode;

    @SerializedName("message")
    public String message;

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

    public enum Type {
        @SerializedName("TDAccount")
        TDACCOUNT;
    }
}
