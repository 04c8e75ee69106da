/*
 * Plain holder for one PRICE row: a row id and three text fields. Unlike PaybackDiscounts it keeps
 * no session and no relations. It therefore has no delete, refresh or update shortcuts and behaves
 * the same whether attached or not.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "PRICE".
 */
public class Price extends DBEntity {

    private Long id;
    private String pricePrdMdlCd;
    private String pricePrdSavePriceInf;
    private String pricePrdPromoPriceInf;

    public Price() {
    }

    public Price(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the order in which PriceDao.readEntity reads the cursor columns: id,
     * then pricePrdMdlCd, pricePrdSavePriceInf, pricePrdPromoPriceInf.
     */
    public Price(Long id, String pricePrdMdlCd, String pricePrdSavePriceInf, String pricePrdPromoPriceInf) {
        this.id = id;
        this.pricePrdMdlCd = pricePrdMdlCd;
        this.pricePrdSavePriceInf = pricePrdSavePriceInf;
        this.pricePrdPromoPriceInf = pricePrdPromoPriceInf;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPricePrdMdlCd() {
        return pricePrdMdlCd;
    }

    public void setPricePrdMdlCd(String pricePrdMdlCd) {
        this.pricePrdMdlCd = pricePrdMdlCd;
    }

    public String getPricePrdSavePriceInf() {
        return pricePrdSavePriceInf;
    }

    public void setPricePrdSavePriceInf(String pricePrdSavePriceInf) {
        this.pricePrdSavePriceInf = pricePrdSavePriceInf;
    }

    public String getPricePrdPromoPriceInf() {
        return pricePrdPromoPriceInf;
    }

    public void setPricePrdPromoPriceInf(String pricePrdPromoPriceInf) {
        this.pricePrdPromoPriceInf = pricePrdPromoPriceInf;
    }

}
