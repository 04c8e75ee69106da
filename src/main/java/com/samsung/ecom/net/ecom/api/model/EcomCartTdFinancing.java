/*
 * Account number and finance program for a financing payment, both plain strings.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCartTdFinancing {
    @SerializedName("account_number")
    public String accountNumber;
    @SerializedName("finance_program")
    public String financeProgram;

    /**
     * Both values are printed in full inside single quotes, and a null prints as 'null'.
     */
    @Override
    public String toString() {
        return "CartTdFinancing{" +
                "accountNumber='" + accountNumber + '\'' +
                ", financeProgram='" + financeProgram + '\'' +
                '}';
    }
}
