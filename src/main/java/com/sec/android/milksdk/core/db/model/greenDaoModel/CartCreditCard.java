/*
 * Holds one stored credit card of a cart: its type, number, expiration month and year, plus a
 * nullable Long id used as the database key by CartCreditCardDao.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Cart Credit card class
 */
public class CartCreditCard extends DBEntity {

    /**
     * Fields
     */
    private String cartCreditCardCardNumber;

    private String cartCreditCardCardType;

    /**
     * Null until the row is inserted; CartCreditCardDao then writes the generated rowid back into
     * it.
     */
    private Long id;

    /**
     * The expiration values are boxed so that an absent value stays null and is stored as SQL NULL
     * rather than 0.
     */
    private Integer cartCreditCardExpirationMonth;

    private Integer cartCreditCardExpirationYear;

    /**
     * Lets a caller create an empty card and fill it through the setters.
     */
    public CartCreditCard() {
    }

    public String getCartCreditCardCardNumber() {
        return this.cartCreditCardCardNumber;
    }

    public String getCartCreditCardCardType() {
        return this.cartCreditCardCardType;
    }

    public Integer getCartCreditCardExpirationMonth() {
        return this.cartCreditCardExpirationMonth;
    }

    public Integer getCartCreditCardExpirationYear() {
        return this.cartCreditCardExpirationYear;
    }

    public Long getId() {
        return this.id;
    }

    public void setCartCreditCardCardNumber(String cartCreditCardCardNumber) {
        this.cartCreditCardCardNumber = cartCreditCardCardNumber;
    }

    public void setCartCreditCardCardType(String cartCreditCardCardType) {
        this.cartCreditCardCardType = cartCreditCardCardType;
    }

    public void setCartCreditCardExpirationMonth(Integer cartCreditCardExpirationMonth) {
        this.cartCreditCardExpirationMonth = cartCreditCardExpirationMonth;
    }

    public void setCartCreditCardExpirationYear(Integer cartCreditCardExpirationYear) {
        this.cartCreditCardExpirationYear = cartCreditCardExpirationYear;
    }

    public void setId(Long id) {
        this.id = id;
    }
 
    public CartCreditCard(Long id) {
        this.id = id;
    }

    /**
     * The parameters follow CartCreditCardDao's column order, with type before number.
     * CartCreditCardDao.readEntity passes its columns positionally in this order.
     */
    public CartCreditCard(Long id, String cartCreditCardCardType, String cartCreditCardCardNumber, Integer cartCreditCardExpirationMonth, Integer cartCreditCardExpirationYear) {
        this.id = id;
        this.cartCreditCardCardType = cartCreditCardCardType;
        this.cartCreditCardCardNumber = cartCreditCardCardNumber;
        this.cartCreditCardExpirationMonth = cartCreditCardExpirationMonth;
        this.cartCreditCardExpirationYear = cartCreditCardExpirationYear;
    }    

}
