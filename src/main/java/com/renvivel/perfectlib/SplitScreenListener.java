/*
 * Implements PhotoMakeup.On4SplitScreenIndexSwitchListener while holding a PhotoMakeupInternal. It
 * declares no methods of its own, so all behavior comes from the interface.
 */
package com.renvivel.perfectlib;

public final class SplitScreenListener implements PhotoMakeup.On4SplitScreenIndexSwitchListener {
    public final PhotoMakeupInternal presenter;

    public SplitScreenListener(final PhotoMakeupInternal presenter) {
        this.presenter = presenter;
    }

    public static PhotoMakeup.On4SplitScreenIndexSwitchListener create(final PhotoMakeupInternal presenter) {
        return new SplitScreenListener(presenter);
    }
}
