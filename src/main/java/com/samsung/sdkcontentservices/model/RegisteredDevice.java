/*
 * Holds one device record as public mutable fields with getters and setters, used as the row type
 * that RegisteredDeviceDao reads and writes. The full constructor takes values in the DAO's column
 * order, which differs from the field declaration order. The no-argument constructor keeps the
 * field defaults. Nine string fields default to an empty string and the other five to null, but
 * the full constructor and setters store whatever they get, including null.
 */
package com.samsung.sdkcontentservices.model;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

/**
 * Registered Device entity representing a device.
 */
public class RegisteredDevice {
    /**
     * Null until the row is stored; the DAO treats null as "no key" and sets it from the new row
     * id after insert.
     */
    protected Long id;
    /**
     * This empty default only holds after the no-argument constructor; rows read from the database
     * get null where the column is NULL.
     */
    public String serial = StringUtils.EMPTY;
    public String productGroupIconPath = StringUtils.EMPTY;
    public String prdDisplayname = StringUtils.EMPTY;
    public String pd = StringUtils.EMPTY;
    public String mdlcd = StringUtils.EMPTY;
    public String prd = StringUtils.EMPTY;
    public String prdGroup = StringUtils.EMPTY;
    public String src = StringUtils.EMPTY;
    public String prdSubType = StringUtils.EMPTY;
    /**
     * These string fields have no default and start as null.
     */
    public String fipc;
    public String fprcpage;
    public String prdType;
    public String storestate;
    public String ratesamsungprd;
    /**
     * Primitive, so it is never null; the DAO stores it as 1 or 0.
     */
    public boolean thisProduct;

    /**
     * Parameters follow the DAO column ordinals (storestate right after mdlcd, fipc before prd),
     * not the field order above, so positional callers must follow this list.
     */
    public RegisteredDevice(Long id, String serial, String productGroupIconPath, String prdDisplayname,
            String pd, String mdlcd, String storestate, String fipc, String prd, String fprcpage, String prdType,
            String prdGroup, String src, String prdSubType, String ratesamsungprd, boolean thisProduct) {
        this.id = id;
        this.serial = serial;
        this.productGroupIconPath = productGroupIconPath;
        this.prdDisplayname = prdDisplayname;
        this.pd = pd;
        this.mdlcd = mdlcd;
        this.storestate = storestate;
        this.fipc = fipc;
        this.prd = prd;
        this.fprcpage = fprcpage;
        this.prdType = prdType;
        this.prdGroup = prdGroup;
        this.src = src;
        this.prdSubType = prdSubType;
        this.ratesamsungprd = ratesamsungprd;
        this.thisProduct = thisProduct;
    }
    /**
     * Leaves every field at its declared default, so the id stays null and the nine defaulted
     * strings stay empty.
     */
    public RegisteredDevice() {
    }

    public String getFipc() {
        return this.fipc;
    }

    public String getFprcpage() {
        return this.fprcpage;
    }

    public Long getId() {
        return this.id;
    }

    public String getMdlcd() {
        return this.mdlcd;
    }

    public String getPd() {
        return this.pd;
    }

    public String getPrd() {
        return this.prd;
    }

    public String getPrdDisplayname() {
        return this.prdDisplayname;
    }

    public String getPrdGroup() {
        return this.prdGroup;
    }

    public String getPrdSubType() {
        return this.prdSubType;
    }

    public String getPrdType() {
        return this.prdType;
    }

    public String getProductGroupIconPath() {
        return this.productGroupIconPath;
    }

    public String getRatesamsungprd() {
        return this.ratesamsungprd;
    }

    public String getSerial() {
        return this.serial;
    }

    public String getSrc() {
        return this.src;
    }

    public String getStorestate() {
        return this.storestate;
    }

    /**
     * Named get rather than is; the DAO's bindValues calls it to fill the last statement
     * parameter.
     */
    public boolean getThisProduct() {
        return this.thisProduct;
    }

    public void setFipc(String fipc) {
        this.fipc = fipc;
    }

    public void setFprcpage(String fprcpage) {
        this.fprcpage = fprcpage;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMdlcd(String mdlcd) {
        this.mdlcd = mdlcd;
    }

    public void setPd(String pd) {
        this.pd = pd;
    }

    public void setPrd(String prd) {
        this.prd = prd;
    }

    public void setPrdDisplayname(String prdDisplayname) {
        this.prdDisplayname = prdDisplayname;
    }

    public void setPrdGroup(String prdGroup) {
        this.prdGroup = prdGroup;
    }

    public void setPrdSubType(String prdSubType) {
        this.prdSubType = prdSubType;
    }

    public void setPrdType(String prdType) {
        this.prdType = prdType;
    }

    public void setProductGroupIconPath(String productGroupIconPath) {
        this.productGroupIconPath = productGroupIconPath;
    }

    public void setRatesamsungprd(String ratesamsungprd) {
        this.ratesamsungprd = ratesamsungprd;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setStorestate(String storestate) {
        this.storestate = storestate;
    }

    public void setThisProduct(boolean thisProduct) {
        this.thisProduct = thisProduct;
    }

    @Override
    public String toString() {
        // Builds the text by reflection over the fields, so added fields appear without changes
        // here.
        return ReflectionToStringBuilder.toString(this);
    }
}
