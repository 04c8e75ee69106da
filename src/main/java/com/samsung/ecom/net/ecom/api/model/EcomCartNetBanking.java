package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * Holds only the bank name for net banking payment.
 */
public class EcomCartNetBanking {
    @c("bank_name")
    public String bankName;

    @Override
    public String toString() {
        return "CartNetBanking{" +
                "bankName='" + bankName + '\'' +
            '}';
    }
}
