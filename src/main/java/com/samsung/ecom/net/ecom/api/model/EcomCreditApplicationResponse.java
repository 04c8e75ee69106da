/*
 * Credit application response: a checkout status and a finance block holding the existing-account
 * and new-application results. Each result has a status and a nested Response with an application
 * record, an error and a not_enough_credit flag.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCreditApplicationResponse {

    @SerializedName("checkout")
    public Checkout checkout;

    @SerializedName("td_bank_finance")
    public TDBankFinance tdBankFinance;

    /**
     * Has no annotations, so Gson matches the exact strings "CompleteSuccess" and
     * "CompleteFailure".
     */
    public enum Status {
        CompleteSuccess,
        CompleteFailure
    }

    public class Error {
        @SerializedName("message")
        public String message;

        @SerializedName("statusCode")
        public int statusCode;
    }

    public class Response {
        @SerializedName("credit_application_response")
        public EcomCreditApplication creditApplicationResponse;

        @SerializedName("error")
        public Error error;

        /**
         * Package-private, but Gson still reads it by reflection; it is false when the key is
         * absent.
         */
        @SerializedName("not_enough_credit")
        boolean notEnoughCredit;
    }

    public class Checkout {
        @SerializedName("status")
        public String status;
    }

    public class TDBankAccount {
        @SerializedName("status")
        public String status;

        @SerializedName("response")
        public Response response;
    }

    public class TDBankFinance {
        @SerializedName("td_bank_existing_account")
        public TDBankAccount tdBankExistingAccount;

        /**
         * A primitive boolean, so a missing key reads as false.
         */
        @SerializedName("is_optional_step")
        public boolean is_optional_step;

        @SerializedName("td_bank_credit_application")
        public TDBankAccount tdBankCreditApplication;
    }
}
