/*
 * Stateless shared RxJava predicate that passes a String element only when
 * MakeupDownloadTask.isNotEmpty accepts it; the cast rejects any non-String element.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.thirdparty.io.reactivex.functions.Predicate;

public final class ValidIdPredicate implements Predicate {
    public static final ValidIdPredicate INSTANCE = new ValidIdPredicate();

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean test(Object obj) {
        return MakeupDownloadTasks.MakeupDownloadTask.isNotEmpty((String) obj);
    }
}
