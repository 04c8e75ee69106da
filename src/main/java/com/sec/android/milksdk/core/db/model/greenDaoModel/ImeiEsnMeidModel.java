/*
 * Holds one row of the IMEI_ESN_MEID_MODEL table as a plain object: a Long key and three nullable
 * strings. ImeiEsnMeidModelDao reads and writes it through the four-argument constructor, getters
 * and setters, and it has no session of its own.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "IMEI_ESN_MEID_MODEL".
 */
public class ImeiEsnMeidModel extends DBEntity {

    /**
     * Null until the row is inserted; ImeiEsnMeidModelDao.updateKeyAfterInsert then sets it to the
     * new row id.
     */
    private Long id;
    private String imeiEsnMeidModel_imei;
    private String imeiEsnMeidModel_esn;
    private String imeiEsnMeidModel_meid;

    public ImeiEsnMeidModel() {
    }

    public ImeiEsnMeidModel(Long id) {
        this.id = id;
    }

    /**
     * The parameter order matches the table's column order, and ImeiEsnMeidModelDao.readEntity
     * passes cursor values in exactly this order.
     */
    public ImeiEsnMeidModel(Long id, String imeiEsnMeidModel_imei, String imeiEsnMeidModel_esn, String imeiEsnMeidModel_meid) {
        this.id = id;
        this.imeiEsnMeidModel_imei = imeiEsnMeidModel_imei;
        this.imeiEsnMeidModel_esn = imeiEsnMeidModel_esn;
        this.imeiEsnMeidModel_meid = imeiEsnMeidModel_meid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImeiEsnMeidModel_imei() {
        return imeiEsnMeidModel_imei;
    }

    public void setImeiEsnMeidModel_imei(String imeiEsnMeidModel_imei) {
        this.imeiEsnMeidModel_imei = imeiEsnMeidModel_imei;
    }

    public String getImeiEsnMeidModel_esn() {
        return imeiEsnMeidModel_esn;
    }

    public void setImeiEsnMeidModel_esn(String imeiEsnMeidModel_esn) {
        this.imeiEsnMeidModel_esn = imeiEsnMeidModel_esn;
    }

    public String getImeiEsnMeidModel_meid() {
        return imeiEsnMeidModel_meid;
    }

    public void setImeiEsnMeidModel_meid(String imeiEsnMeidModel_meid) {
        this.imeiEsnMeidModel_meid = imeiEsnMeidModel_meid;
    }

}
