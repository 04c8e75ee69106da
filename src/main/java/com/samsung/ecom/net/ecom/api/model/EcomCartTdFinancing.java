package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * toString prints the account number in full.
 */
public class EcomCartTdFinancing {
    @c("account_number")
    public String accountNumber;
    @c("finance_program")
    public String financeProgram;

    @Override
    public String toString() {
        return "CartTdFinancing{" +
                "accountNumber='" + accountNumber + '\'' +
                ", financeProgram='" + financeProgram + '\'' +
                '}';
    }
}
