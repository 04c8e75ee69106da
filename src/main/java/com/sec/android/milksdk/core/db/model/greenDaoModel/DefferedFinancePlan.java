/*
 * Holds one DEFFERED_FINANCE_PLAN row: an id plus two rates, two month counts and two payment
 * amounts. All of them are nullable boxed values, so a missing column reads as null rather than
 * zero. The class only stores and returns these values; nothing computes or checks payments
 * against rates or durations. It keeps no session or DAO, so it has no delete, refresh or update
 * of its own.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "DEFFERED_FINANCE_PLAN".
 */
public class DefferedFinancePlan extends DBEntity {

    private Long id;
    /**
     * Stored in a REAL column; the class puts no range on the value.
     */
    private Double aprAfterDeferredPeriod;
    private Double aprForDeferredPeriod;
    /**
     * Boxed so an absent duration is null and distinct from a zero-month period; stored as INTEGER
     * and read back with getInt.
     */
    private Integer deferredPeriodDurationInMonths;
    private Integer postDeferredPeriodDurationInMonths;
    private Double firstMonthlyPayment;
    private Double monthlyPayment;

    public DefferedFinancePlan() {
    }

    public DefferedFinancePlan(Long id) {
        this.id = id;
    }

    /**
     * The arguments follow the table's column order, which is the order readEntity passes them;
     * swapping two Double or two Integer arguments still compiles but puts values in the wrong
     * fields.
     */
    public DefferedFinancePlan(Long id, Double aprAfterDeferredPeriod, Double aprForDeferredPeriod, Integer deferredPeriodDurationInMonths, Integer postDeferredPeriodDurationInMonths, Double firstMonthlyPayment, Double monthlyPayment) {
        this.id = id;
        this.aprAfterDeferredPeriod = aprAfterDeferredPeriod;
        this.aprForDeferredPeriod = aprForDeferredPeriod;
        this.deferredPeriodDurationInMonths = deferredPeriodDurationInMonths;
        this.postDeferredPeriodDurationInMonths = postDeferredPeriodDurationInMonths;
        this.firstMonthlyPayment = firstMonthlyPayment;
        this.monthlyPayment = monthlyPayment;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getAprAfterDeferredPeriod() {
        return aprAfterDeferredPeriod;
    }

    public void setAprAfterDeferredPeriod(Double aprAfterDeferredPeriod) {
        this.aprAfterDeferredPeriod = aprAfterDeferredPeriod;
    }

    public Double getAprForDeferredPeriod() {
        return aprForDeferredPeriod;
    }

    public void setAprForDeferredPeriod(Double aprForDeferredPeriod) {
        this.aprForDeferredPeriod = aprForDeferredPeriod;
    }

    public Integer getDeferredPeriodDurationInMonths() {
        return deferredPeriodDurationInMonths;
    }

    public void setDeferredPeriodDurationInMonths(Integer deferredPeriodDurationInMonths) {
        this.deferredPeriodDurationInMonths = deferredPeriodDurationInMonths;
    }

    public Integer getPostDeferredPeriodDurationInMonths() {
        return postDeferredPeriodDurationInMonths;
    }

    public void setPostDeferredPeriodDurationInMonths(Integer postDeferredPeriodDurationInMonths) {
        this.postDeferredPeriodDurationInMonths = postDeferredPeriodDurationInMonths;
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
