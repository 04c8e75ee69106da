/*
 * Runnable wrapper that lets insertComponentsToDb hand one (IdSystemInfo, TemplateDataBuilder)
 * pair to DbUtils.runTaskInTransaction; run saves the template, then the info record.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.util.Pair;

public final class SaveSingleResultRunnable implements Runnable {
    public final Pair pair;

    public SaveSingleResultRunnable(Pair pair) {
        this.pair = pair;
    }

    public static Runnable create(Pair pair) {
        return new SaveSingleResultRunnable(pair);
    }

    @Override
    public final void run() {
        IdSystemDataHelper.saveSingleResult(this.pair);
    }
}
