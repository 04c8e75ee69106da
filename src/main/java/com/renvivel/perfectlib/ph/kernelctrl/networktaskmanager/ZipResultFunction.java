/*
 * An RxJava step placed after a batch's results are zipped into one array. It runs the batch's
 * finishing work through SyncAndSubmitFunction, then passes on only element 0.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.util.Pair;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

/**
 * Once every look task of the batch has its file, finishes the tasks (database writes) and hands on
 * the result of the first one, the look the template download was started for.
 */
public final class ZipResultFunction implements Function {
    public final SyncAndSubmitFunction function;
    public final Pair pairResult;

    public ZipResultFunction(final SyncAndSubmitFunction function, final Pair pairResult) {
        this.function = function;
        this.pairResult = pairResult;
    }

    public static Function create(final SyncAndSubmitFunction function, final Pair pairResult) {
        return new ZipResultFunction(function, pairResult);
    }

    @Override
    public Object apply(final Object arg) throws Exception {
        // This runs before the result is returned, so downstream sees the result only after
        // finishing completes; if it throws, apply throws and the stream ends with that error.
        SyncAndSubmitFunction.finishTasks(function, pairResult);
        return ((Object[]) arg)[0];
    }
}
