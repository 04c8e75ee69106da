/*
 * Net-banking payment choice, holding only the bank name.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCartNetBanking {
    @SerializedName("bank_name")
    public String bankName;

    @Override
    public String toString() {
        return "CartNetBanking{" +
                "bankName='" + bankName + '\'' +
            '}';
    }
}
