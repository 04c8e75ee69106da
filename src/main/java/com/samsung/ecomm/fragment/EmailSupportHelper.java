/*
 * Opens HelpEmailFormFragment as a new panel on a PanelActionHandler under FRAGMENT_TAG; a null
 * host does nothing.
 */
package com.samsung.ecomm.fragment;

import com.samsung.ecomm.commons.ui.view.PanelActionHandler;

/** Opens the help e-mail form (the support request by e-mail) on the host. */
public final class EmailSupportHelper {

    /** The tag the host finds the form under (to hand it the storage permission). */
    public static final String FRAGMENT_TAG = "HelpAndSupportEmailFormFragment.FRAGMENT_TAG";

    /**
     * Static helper only; the private constructor blocks instances.
     */
    private EmailSupportHelper() {
    }

    public static void openEmailSupport(PanelActionHandler host) {
        // A null host is ignored rather than causing a failure.
        if (host != null) {
            host.add(new HelpEmailFormFragment(), FRAGMENT_TAG);
        }
    }
}
