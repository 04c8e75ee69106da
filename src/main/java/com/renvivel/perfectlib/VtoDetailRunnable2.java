/*
 * Runnable that holds a MajorDetail and a VtoObject.Callback and calls
 * VtoDetail.MajorDetail.emitSinglePattern with them only when run, so the call happens on
 * whichever thread or handler runs it.
 */
package com.renvivel.perfectlib;

public final class VtoDetailRunnable2 implements Runnable
{
    public final VtoDetail.MajorDetail majorDetail;
    public final VtoObject.Callback callback;
    
    public VtoDetailRunnable2(final VtoDetail.MajorDetail majorDetail, final VtoObject.Callback callback) {
        this.majorDetail = majorDetail;
        this.callback = callback;
    }
    
    public static Runnable create(final VtoDetail.MajorDetail majorDetail, final VtoObject.Callback callback) {
        return new VtoDetailRunnable2(majorDetail, callback);
    }
    
    @Override
    public final void run() {
        // Running the instance again repeats the call.
        VtoDetail.MajorDetail.emitSinglePattern(this.majorDetail, this.callback);
    }
}
