package com.samsung.ecomm.fragment;

import androidx.fragment.app.Fragment;

import com.samsung.ecomm.fragment.checkout.CheckoutStepFragment;

/**
 * An activity that shows the screens a fragment starts: a plain screen, the next checkout step,
 * the cart once it is cloned.
 */
public interface FragmentHost {

    /** Argument key of the checkout step a new step follows. */
    String STEP_ID = FragmentHost.class.getName() + ".STEP_ID";

    void launchFragment(Fragment fragment, String tag);

    void onAddNextCheckoutStep(CheckoutStepFragment currentStep, CheckoutStepFragment nextStep);

    void onCloneCartResult(boolean result);
}
