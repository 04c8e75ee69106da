package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import predicates.ItemPredicate;

/**
 * Shared stateless predicate that accepts only non-empty string ids.
 */
public final class ValidIdPredicate implements ItemPredicate {
    public static final ValidIdPredicate INSTANCE = new ValidIdPredicate();

    public static ItemPredicate getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean apply(Object obj) {
        // The cast means a non-String item throws ClassCastException instead of returning false.
        return DownloadTaskManager.DownloadTaskHelper.isNotEmpty((String) obj);
    }
}
