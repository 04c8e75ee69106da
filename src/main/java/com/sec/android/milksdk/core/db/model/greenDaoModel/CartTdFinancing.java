/*
 * Holds one row of CART_TD_FINANCING: a Long id plus two text fields. CartTdFinancingDao fills it
 * through the three-argument constructor or the setters, and writes it back through the getters.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "CART_TD_FINANCING".
 */
public class CartTdFinancing extends DBEntity {

    /**
     * Stays null until the DAO assigns the row id after insert, or until a row is read.
     */
    private Long id;
    private String cartTdFinancingAccountNumber;
    private String cartTdFinancingFinanceProgram;

    public CartTdFinancing() {
    }

    public CartTdFinancing(Long id) {
        this.id = id;
    }

    public CartTdFinancing(Long id, String cartTdFinancingAccountNumber, String cartTdFinancingFinanceProgram) {
        this.id = id;
        this.cartTdFinancingAccountNumber = cartTdFinancingAccountNumber;
        this.cartTdFinancingFinanceProgram = cartTdFinancingFinanceProgram;
    }

    public String getCartTdFinancingAccountNumber() {
        return cartTdFinancingAccountNumber;
    }

    public void setCartTdFinancingAccountNumber(String cartTdFinancingAccountNumber) {
        this.cartTdFinancingAccountNumber = cartTdFinancingAccountNumber;
    }

    public String getCartTdFinancingFinanceProgram() {
        return cartTdFinancingFinanceProgram;
    }

    public void setCartTdFinancingFinanceProgram(String cartTdFinancingFinanceProgram) {
        this.cartTdFinancingFinanceProgram = cartTdFinancingFinanceProgram;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
