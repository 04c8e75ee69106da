/*
 * Plain row object for the WISHLIST table, keyed by a nullable row id and carrying item, list,
 * price and bookkeeping fields. All fields are boxed types or strings, so each can be null.
 * WishlistDao writes a null field as a NULL column and reads a NULL column back as null. The full
 * constructor's argument order matches the column order WishlistDao uses when reading a cursor.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "WISHLIST".
 */
public class Wishlist extends DBEntity {

    /**
     * Null until WishlistDao stores the row id SQLite assigns on insert.
     */
    private Long id;
    private String skuId;
    private String listId;
    /**
     * Stored in an INTEGER column and read back with getInt, so only int-range values round-trip.
     */
    private Integer status;
    /**
     * Kept as a Float. WishlistDao widens it to double for the REAL column and narrows it back on
     * read, so precision is that of a float.
     */
    private Float price;
    private String currency;
    private String serverId;
    private String identityId;
    /**
     * Dates are kept as text exactly as given; nothing here parses or checks their format.
     */
    private String createdDate;
    private String modifiedDate;

    public Wishlist() {
    }

    public Wishlist(Long id) {
        this.id = id;
    }

    /**
     * Argument order must match WishlistDao.readEntity, which passes column values positionally
     * from 0 to 9.
     */
    public Wishlist(Long id, String skuId, String listId, Integer status, Float price, String currency, String serverId, String identityId, String createdDate, String modifiedDate) {
        this.id = id;
        this.skuId = skuId;
        this.listId = listId;
        this.status = status;
        this.price = price;
        this.currency = currency;
        this.serverId = serverId;
        this.identityId = identityId;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

}
