/*
 * Looks up the nine views the dialog fragment needs from an inflated view and assigns them to its
 * fields, then clears them again on unbind. The constructor fails on any missing or wrongly typed
 * view, and unbind may be called only once.
 */
package com.samsung.chatbot.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.chatbot.R;

public class SimpleDialogFragment_ViewBinding implements Unbinder {
    private SimpleDialogFragment target;

    public SimpleDialogFragment_ViewBinding(SimpleDialogFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given type; the quoted
        // field name appears in that error message.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
        target.subTitleView = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitleView'", TextView.class);
        target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
        target.mDialogOptions = Utils.findRequiredViewAsType(source, R.id.options, "field 'mDialogOptions'", RadioGroup.class);
        target.mNotShowAgain = Utils.findRequiredViewAsType(source, R.id.do_not_show_again, "field 'mNotShowAgain'", CheckBox.class);
        target.btnNegative = Utils.findRequiredViewAsType(source, R.id.negative_button, "field 'btnNegative'", TextView.class);
        target.btnNeutral = Utils.findRequiredViewAsType(source, R.id.neutral_button, "field 'btnNeutral'", TextView.class);
        target.btnPositive = Utils.findRequiredViewAsType(source, R.id.positive_button, "field 'btnPositive'", TextView.class);
    }

    @Override
    public void unbind() {
        SimpleDialogFragment target = this.target;
        // Clearing the stored target first makes a second unbind throw instead of silently
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the destroyed views.
        target.titleView = null;
        target.subTitleView = null;
        target.messageView = null;
        target.mDivider = null;
        target.mDialogOptions = null;
        target.mNotShowAgain = null;
        target.btnNegative = null;
        target.btnNeutral = null;
        target.btnPositive = null;
    }
}
