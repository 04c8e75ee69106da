package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * Nested classes are non-static inner classes.
 */
public class EcomCreditApplicationResponse {

    @c("checkout")
    public Checkout checkout;

    @c("td_bank_finance")
    public TDBankFinance tdBankFinance;

    public enum Status {
        CompleteSuccess,
        CompleteFailure
    }

    public class Error {
        @c("message")
        public String message;

        @c("statusCode")
        public int statusCode;
    }

    public class Response {
        @c("credit_application_response")
        public EcomCreditApplication creditApplicationResponse;

        @c("error")
        public Error error;

        /**
         * notEnoughCredit is package-private, unlike the other fields.
         */
        @c("not_enough_credit")
        boolean notEnoughCredit;
    }

    public class Checkout {
        @c("status")
        public String status;
    }

    public class TDBankAccount {
        @c("status")
        public String status;

        @c("response")
        public Response response;
    }

    /**
     * The same TDBankAccount shape is used for both an existing account and a new application.
     */
    public class TDBankFinance {
        @c("td_bank_existing_account")
        public TDBankAccount tdBankExistingAccount;

        @c("is_optional_step")
        public boolean is_optional_step;

        @c("td_bank_credit_application")
        public TDBankAccount tdBankCreditApplication;
    }
}
