/*
 * Holds one EIPFINANCE_PLAN row in memory: a row key, an APR, a duration in months and two payment
 * amounts, all boxed so that each can be null. EIPFinancePlanDao binds and reads these fields
 * through the getters and setters.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "EIPFINANCE_PLAN".
 */
public class EIPFinancePlan extends DBEntity {

    private Long id;
    /**
     * Boxed types let every field, including durationInMonths, be null, which the DAO stores as
     * SQL NULL.
     */
    private Double apr;
    private Integer durationInMonths;
    private Double monthlyPayment;
    private Double firstMontlyPayment;

    public EIPFinancePlan() {
    }

    public EIPFinancePlan(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the table's column order, which EIPFinancePlanDao.readEntity relies
     * on when it calls this constructor.
     */
    public EIPFinancePlan(Long id, Double apr, Integer durationInMonths, Double monthlyPayment, Double firstMontlyPayment) {
        this.id = id;
        this.apr = apr;
        this.durationInMonths = durationInMonths;
        this.monthlyPayment = monthlyPayment;
        this.firstMontlyPayment = firstMontlyPayment;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Double getMonthlyPayment() {
        return monthlyPayment;
    }

    public void setMonthlyPayment(Double monthlyPayment) {
        this.monthlyPayment = monthlyPayment;
    }

    public Double getFirstMontlyPayment() {
        return firstMontlyPayment;
    }

    public void setFirstMontlyPayment(Double firstMontlyPayment) {
        this.firstMontlyPayment = firstMontlyPayment;
    }

}
