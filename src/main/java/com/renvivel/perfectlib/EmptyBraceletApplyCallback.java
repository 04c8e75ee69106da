/*
 * Both methods have empty bodies, so a passed bitmap is neither kept nor recycled and a failure is
 * not logged.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

/**
 * Bracelet apply callback that ignores both success and failure, for callers that need no result.
 */
public class EmptyBraceletApplyCallback implements BraceletVtoApplier.ApplyCallback {
    @Override
    public void onSuccess(Bitmap bitmap) {
    }

    @Override
    public void onFailure(Throwable throwable) {
    }
}
