/*
 * Deprecated contract for activating a purchase order with a carrier plan. checkEligibility maps
 * an order and plan name to a State plus a string. ActivationListener, set through
 * setActivationListener, takes a SUCCESS or ERROR result.
 */
package com.samsung.ecomm.mediator;

import android.util.Pair;

import com.sec.android.milksdk.core.db.model.greenDaoModel.PurchaseOrder;

@Deprecated
public interface ICarrierActivationMediator {
    enum State {
        NOT_ELIGIBLE,
        SELECT_PLAN_BUTTON_DISABLED,
        SELECT_PLAN_BUTTON_ENABLED,
        ACTIVATE_BUTTON_DISABLED,
        ACTIVATE_BUTTON_ENABLED,
        ACTIVATE_PENDING,
        ACTIVATE_SUCCESS,
        ACTIVATE_ERROR,
        REDIRECT
    }

    enum ActivationResult {
        SUCCESS, ERROR
    }

    interface ActivationListener {
        void onActivationResult(ActivationResult ar);
    }

    Pair<State, String> checkEligibility(PurchaseOrder po, String planName);

    void setActivationListener(ActivationListener listener);

    void activate(PurchaseOrder po, String planName);
}
