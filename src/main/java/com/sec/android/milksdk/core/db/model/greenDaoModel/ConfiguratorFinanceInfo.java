/*
 * Entity for one CONFIGURATOR_FINANCE_INFO row: a plan type string, three Double amounts and an
 * Integer month count, all read and written by ConfiguratorFinanceInfoDao.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "CONFIGURATOR_FINANCE_INFO".
 */
public class ConfiguratorFinanceInfo extends DBEntity {

    /**
     * Every field uses a wrapper type, so a missing value stays null and is stored as SQL NULL.
     * The id also stays null until insert, when the DAO writes the row id back.
     */
    private Long id;
    private String financePlanType;
    private Double apr;
    private Integer durationInMonths;
    private Double firstMonthlyPayment;
    private Double monthlyPayment;

    public ConfiguratorFinanceInfo() {
    }

    /**
     * Leaves every value field null, so a row saved from this instance gets NULL in all columns
     * except _id.
     */
    public ConfiguratorFinanceInfo(Long id) {
        this.id = id;
    }

    /**
     * Argument order follows the column order readEntity reads, id through monthlyPayment. It must
     * change together with the DAO's Properties and createTable.
     */
    public ConfiguratorFinanceInfo(Long id, String financePlanType, Double apr, Integer durationInMonths, Double firstMonthlyPayment, Double monthlyPayment) {
        this.id = id;
        this.financePlanType = financePlanType;
        this.apr = apr;
        this.durationInMonths = durationInMonths;
        this.firstMonthlyPayment = firstMonthlyPayment;
        this.monthlyPayment = monthlyPayment;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFinancePlanType() {
        return financePlanType;
    }

    public void setFinancePlanType(String financePlanType) {
        this.financePlanType = financePlanType;
    }

    public Double getApr() {
        return apr;
    }

    public void setApr(Double apr) {
        this.apr = apr;
    }

    public Integer getDurationInMonths() {
        return durationInMonths;
    }

    public void setDurationInMonths(Integer durationInMonths) {
        this.durationInMonths = durationInMonths;
    }

    public Double getFirstMonthlyPayment() {
        return firstMonthlyPayment;
    }

    public void setFirstMonthlyPayment(Double firstMonthlyPayment) {
        this.firstMonthlyPayment = firstMonthlyPayment;
    }

    public Double getMonthlyPayment() {
        return monthlyPayment;
    }

    public void setMonthlyPayment(Double monthlyPayment) {
        this.monthlyPayment = monthlyPayment;
    }

}
