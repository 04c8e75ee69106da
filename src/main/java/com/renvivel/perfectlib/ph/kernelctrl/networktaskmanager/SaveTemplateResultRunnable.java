/*
 * Runnable wrapper that lets insertIdcResult hand one (IdSystemInfo list, TemplateDataBuilder)
 * pair to DbUtils.runTaskInTransaction; run saves the template, then each record.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.util.Pair;

public final class SaveTemplateResultRunnable implements Runnable {
    public final Pair pair;

    public SaveTemplateResultRunnable(Pair pair) {
        this.pair = pair;
    }

    public static Runnable create(Pair pair) {
        return new SaveTemplateResultRunnable(pair);
    }

    @Override
    public final void run() {
        IdSystemDataHelper.saveTemplateResult(this.pair);
    }
}
