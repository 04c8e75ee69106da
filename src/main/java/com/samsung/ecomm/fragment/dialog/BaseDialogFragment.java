/*
 * A dialog fragment shell: onCreateView inflates a fixed frame and keeps references to its title,
 * content area, dividers, footer and buttons, and subclasses fill these through the setters and
 * getters. Those calls read fields set in onCreateView, so they must come after it has run; before
 * that the fields are null. The back key is routed through a Dialog subclass to the overridable
 * onBackPressed.
 */
package com.samsung.ecomm.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.samsung.ecomm.global.in.R;

/**
 * A dialog with a title over the content a subclass sets (setContentLayout), between two dividers.
 * Back asks the subclass first (onBackPressed); unless it takes the press, the dialog is cancelled.
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * View references filled by onCreateView; they stay null until it runs.
     */
    private TextView titleView;
    private ViewGroup contentFrame;
    private View topDivider;
    private View bottomDivider;
    private LinearLayout footerLayout;
    private View buttons;
    private TextView positiveButton;
    private TextView negativeButton;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // An anonymous Dialog built with the fragment's theme, so the back key can be intercepted
        // before the default cancel.
        return new Dialog(requireActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                if (!BaseDialogFragment.this.onBackPressed()) {
                    super.onBackPressed();
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_dialog, container, false);
        titleView = view.findViewById(R.id.dialog_title);
        contentFrame = view.findViewById(R.id.dialog_content_frame);
        topDivider = view.findViewById(R.id.dialog_top_divider);
        bottomDivider = view.findViewById(R.id.dialog_bottom_divider);
        footerLayout = view.findViewById(R.id.dialog_footer);
        buttons = view.findViewById(R.id.dialog_buttons);
        positiveButton = view.findViewById(R.id.dialog_positive_button);
        negativeButton = view.findViewById(R.id.dialog_negative_button);
        return view;
    }

    /** Puts the layout into the dialog's content area (after onCreateView). */
    public void setContentLayout(int layoutRes) {
        // Clearing first means a second call swaps the content instead of stacking layouts.
        contentFrame.removeAllViews();
        // attachToRoot true adds the inflated views straight into the frame.
        LayoutInflater.from(contentFrame.getContext()).inflate(layoutRes, contentFrame, true);
    }

    /**
     * Like setTitle, this writes to the view kept by onCreateView.
     */
    public void setTitleResource(int titleRes) {
        titleView.setText(titleRes);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public View getTopDivider() {
        return topDivider;
    }

    public View getBottomDivider() {
        return bottomDivider;
    }

    /** The area under the content for a dialog's own footer views (hidden until shown). */
    public LinearLayout getFooterLayout() {
        return footerLayout;
    }

    /** The confirm button; the button row shows once a dialog uses it. */
    public TextView getPositiveButton() {
        buttons.setVisibility(View.VISIBLE);
        return positiveButton;
    }

    /**
     * Works like the positive getter: calling it reveals the whole button row, even when only this
     * button is wanted.
     */
    public TextView getNegativeButton() {
        buttons.setVisibility(View.VISIBLE);
        return negativeButton;
    }

    /** True when the subclass took the back press; false lets the dialog be cancelled. */
    public boolean onBackPressed() {
        return false;
    }
}
