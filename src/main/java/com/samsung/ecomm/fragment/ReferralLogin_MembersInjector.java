/*
 * A static helper with a private constructor; it writes the given mediator into the instance's
 * loginMediator field without any null check.
 */
package com.samsung.ecomm.fragment;

import com.sec.android.milksdk.core.Mediators.PhoneLoginMediator;

/** Sets ReferralLogin's package-private injected member (as Dagger's members injector does). */
public final class ReferralLogin_MembersInjector {

    private ReferralLogin_MembersInjector() {
    }

    public static void injectLoginMediator(ReferralLogin instance, PhoneLoginMediator loginMediator) {
        instance.loginMediator = loginMediator;
    }
}
