/*
 * Holds one CART_PAY_PAL row: a nullable id and five optional strings, a type, three URL fields
 * and a status. It has no session or DAO link and no active-record methods, so it is saved, loaded
 * and deleted only through CartPayPalDao. That DAO builds it with the full constructor when
 * reading and calls the setters when it reloads an existing object.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "CART_PAY_PAL".
 */
public class CartPayPal extends DBEntity {

    private Long id;
    private String cartPayPalType;
    private String cartPayPalCancelUrl;
    private String cartPayPalRedirectUrl;
    private String cartPayPalReturnUrl;
    private String cartPayPalPayPalStatus;

    public CartPayPal() {
    }

    /**
     * Sets only the key and leaves the five strings null, which CartPayPalDao stores as NULL
     * columns.
     */
    public CartPayPal(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches what CartPayPalDao.readEntity passes, columns 0 to 5; reordering
     * these parameters would put values into the wrong fields on every read.
     */
    public CartPayPal(Long id, String cartPayPalType, String cartPayPalCancelUrl, String cartPayPalRedirectUrl, String cartPayPalReturnUrl, String cartPayPalPayPalStatus) {
        this.id = id;
        this.cartPayPalType = cartPayPalType;
        this.cartPayPalCancelUrl = cartPayPalCancelUrl;
        this.cartPayPalRedirectUrl = cartPayPalRedirectUrl;
        this.cartPayPalReturnUrl = cartPayPalReturnUrl;
        this.cartPayPalPayPalStatus = cartPayPalPayPalStatus;
    }

    public Long getId() {
        return id;
    }

    /**
     * CartPayPalDao calls this after an insert to store the row id SQLite assigned.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getCartPayPalType() {
        return cartPayPalType;
    }

    public void setCartPayPalType(String cartPayPalType) {
        this.cartPayPalType = cartPayPalType;
    }

    public String getCartPayPalCancelUrl() {
        return cartPayPalCancelUrl;
    }

    public void setCartPayPalCancelUrl(String cartPayPalCancelUrl) {
        this.cartPayPalCancelUrl = cartPayPalCancelUrl;
    }

    public String getCartPayPalRedirectUrl() {
        return cartPayPalRedirectUrl;
    }

    public void setCartPayPalRedirectUrl(String cartPayPalRedirectUrl) {
        this.cartPayPalRedirectUrl = cartPayPalRedirectUrl;
    }

    public String getCartPayPalReturnUrl() {
        return cartPayPalReturnUrl;
    }

    public void setCartPayPalReturnUrl(String cartPayPalReturnUrl) {
        this.cartPayPalReturnUrl = cartPayPalReturnUrl;
    }

    public String getCartPayPalPayPalStatus() {
        return cartPayPalPayPalStatus;
    }

    public void setCartPayPalPayPalStatus(String cartPayPalPayPalStatus) {
        this.cartPayPalPayPalStatus = cartPayPalPayPalStatus;
    }

}
