/*
 * Subclasses pass their root view to the constructor, call changed() from each variable setter and
 * put their view writes in bindViews. The dirty flag, guarded by the instance lock, is what
 * hasPendingBindings reports. Every path that starts a rebind goes through changed(), and every
 * completed pass goes through executeBindings.
 */
package com.samsung.ecomm.databinding;

import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Common ground of the hand-written binding classes of this package (in the place of the
 * generated ones): a variable set through its setter marks the binding dirty and schedules a
 * rebind on the next frame, as generated bindings do; executePendingBindings applies it at once
 * through executeBindings. The binding is kept on its root view's tag, so DataBindingUtil.getBinding
 * finds it.
 */
public abstract class SimpleViewDataBinding extends ViewDataBinding {

    /**
     * Starts true, so the first executePendingBindings after construction runs bindViews even if
     * no setter has been called.
     */
    private boolean dirty = true;

    protected SimpleViewDataBinding(@NonNull View root) {
        // Passes a null binding component and zero local fields, so nothing is observed; that is
        // why onFieldChange can always return false.
        super((Object) null, root, 0);
        // Another binding built later on the same root overwrites this tag entry, so only the
        // newest one is found.
        setRootTag(root);
    }

    /** Called by the variable setters. */
    protected void changed() {
        synchronized (this) {
            // Set under the lock before requestRebind, so the pass that this call schedules always
            // sees the flag as true.
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public void invalidateAll() {
        changed();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Cleared before bindViews runs. A setter called from inside bindViews therefore marks
            // the binding dirty again and schedules another pass, instead of being lost.
            dirty = false;
        }
        bindViews();
    }

    /** Writes the variables into the views, as the layout's binding expressions would. */
    protected abstract void bindViews();

    protected static Spanned html(String text) {
        // Null in, null out, so callers can pass the result straight to setText.
        return text == null ? null : HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
