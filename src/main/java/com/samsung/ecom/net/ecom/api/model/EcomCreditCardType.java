package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * Constant names match the wire strings.
 */
public enum EcomCreditCardType {
    @c("AmericanExpress")
    AmericanExpress,
    @c("DinersClub")
    DinersClub,
    @c("Discover")
    Discover,
    @c("JCB")
    JCB,
    @c("MasterCard")
    MasterCard,
    @c("Visa")
    Visa
}
