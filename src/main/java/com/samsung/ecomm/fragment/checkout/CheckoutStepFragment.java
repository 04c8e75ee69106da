/*
 * Base for the checkout's step screens; each subclass reports its own step id, and all of them
 * share one fragment tag.
 */
package com.samsung.ecomm.fragment.checkout;

import com.samsung.ecomm.fragment.BaseFragment2;
import com.samsung.ecomm.fragment.FragmentHost;

/**
 * One step of the checkout; each step knows its id, and the next step gets the id of the one
 * before it as its {@link FragmentHost#STEP_ID} argument.
 */
public abstract class CheckoutStepFragment extends BaseFragment2 {

    public static final String FRAGMENT_TAG = CheckoutStepFragment.class.getName() + ".FRAGMENT_TAG";

    public abstract int getStepId();
}
