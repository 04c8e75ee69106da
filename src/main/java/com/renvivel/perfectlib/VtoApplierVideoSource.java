/*
 * Wraps a VtoApplier as a MakeupVideoSource, keeping it in a public final field.
 */
package com.renvivel.perfectlib;

import android.annotation.SuppressLint;

import com.renvivel.videoconsultsdk.api.MakeupVideoSource;

/**
 * Silences Android lint's restricted-API check for this class.
 */
@SuppressLint("RestrictedApi")
public final class VtoApplierVideoSource implements MakeupVideoSource {
    public final VtoApplier applier;

    public VtoApplierVideoSource(VtoApplier applier) {
        this.applier = applier;
    }
}
