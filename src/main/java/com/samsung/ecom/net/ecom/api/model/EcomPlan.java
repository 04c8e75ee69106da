/*
 * Plan type with no fields of its own; all of its data comes from its parent.
 */
package com.samsung.ecom.net.ecom.api.model;

@SuppressWarnings("unused")
public class EcomPlan extends EcomPlanIdDataCapMonthlyRateNameDescriptionTagModel {

    public EcomPlan() {
        super();
    }
}
