/*
 * Consumer whose emitted value is ignored; each accept calls ApplyHelper.recordLookUsage with the
 * helper, key and AtomicReference captured at creation.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.atomic.AtomicReference;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class KeyedReferenceConsumer implements Consumer {
    public final ApplyHelper owner;
    public final String key;
    /**
     * Shared with whoever created it, so changes made through it are seen by every holder of the
     * same reference.
     */
    public final AtomicReference reference;

    public KeyedReferenceConsumer(final ApplyHelper owner, final String key, final AtomicReference reference) {
        this.owner = owner;
        this.key = key;
        this.reference = reference;
    }

    public static Consumer create(final ApplyHelper owner, final String key, final AtomicReference reference) {
        return new KeyedReferenceConsumer(owner, key, reference);
    }

    @Override
    public final void accept(final Object ignore) throws Exception {
        ApplyHelper.recordLookUsage(owner, key, reference);
    }
}
