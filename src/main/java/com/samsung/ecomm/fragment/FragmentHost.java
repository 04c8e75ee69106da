/*
 * Declares the calls a fragment makes on its activity: show a fragment as a screen or as an
 * overlay, reach and title the toolbar, chain checkout steps and report the result of a cart
 * clone. ECommWebViewFragment obtains it by casting its context in onAttach.
 */
package com.samsung.ecomm.fragment;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.samsung.ecomm.fragment.checkout.CheckoutStepFragment;

/**
 * An activity that shows the screens a fragment starts: a plain screen, an overlay, the next
 * checkout step, the cart once it is cloned; and its toolbar.
 */
public interface FragmentHost {

    /** Argument key of the checkout step a new step follows. */
    String STEP_ID = FragmentHost.class.getName() + ".STEP_ID";

    void launchFragment(Fragment fragment, String tag);

    void overlay(Fragment fragment, String tag);

    Toolbar getToolbar();

    void setToolbarTitle(CharSequence title);

    /**
     * Receives both the step that is showing and the step that follows it.
     */
    void onAddNextCheckoutStep(CheckoutStepFragment currentStep, CheckoutStepFragment nextStep);

    void onCloneCartResult(boolean result);
}
