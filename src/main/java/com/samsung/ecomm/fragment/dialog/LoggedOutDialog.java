/*
 * Shows a signed-out notice that stays open: setCancelable(false) and an empty onBackPressed keep
 * it up until a button is used, and the button press is reported to the host activity. onAttach
 * requires the activity to implement CatalogCallback and keeps it as the listener only if it also
 * implements ButtonListener. onCreateView inflates the yes/no layout, caches its views, sets
 * default button texts and then calls bindViews. bindViews replaces the title and texts, inflates
 * the body into the body container and attaches the click handlers. The text setters dereference
 * the cached views, so they only work once onCreateView has looked them up.
 */
package com.samsung.ecomm.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.samsung.ecomm.CatalogCallback;
import com.samsung.ecomm.commons.ui.util.FontUtils2;
import com.samsung.ecomm.global.in.R;

public class LoggedOutDialog extends DialogFragment {
    private View scrimView;
    private TextView titleView;
    private TextView positiveButton;
    private TextView negativeButton;
    private ViewGroup bodyContainer;
    /**
     * Stays null when the activity does not implement ButtonListener; both buttons then do nothing
     * when clicked.
     */
    private LoggedOutDialog.ButtonListener listener;
    private View windowView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast is only a type check. A failure is rethrown with a message naming the
            // activity and the interface it lacks.
            CatalogCallback callback = (CatalogCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement " + CatalogCallback.class.getSimpleName());
        }
        if (activity instanceof LoggedOutDialog.ButtonListener) {
            this.listener = (LoggedOutDialog.ButtonListener) activity;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return new Dialog(this.getActivity(), this.getTheme()) {
            // Back press is ignored.
            @Override
            public void onBackPressed() {
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_yes_no_dialog_with_background, container, false);
        this.scrimView = rootView.findViewById(R.id.dialog_scrim);
        this.windowView = rootView.findViewById(R.id.dialog_window);
        this.bodyContainer = (ViewGroup) rootView.findViewById(R.id.dialog_body);
        this.titleView = (TextView) rootView.findViewById(com.samsung.chatbot.R.id.dialog_title);
        this.titleView.setTypeface(FontUtils2.getTitleTypeface());
        this.positiveButton = (TextView) rootView.findViewById(R.id.dialog_positive_button);
        this.positiveButton.setTypeface(FontUtils2.getButtonTypeface());
        this.negativeButton = (TextView) rootView.findViewById(R.id.dialog_negative_button);
        this.negativeButton.setTypeface(FontUtils2.getButtonTypeface());
        // These defaults come from the overridable getters but only show until bindViews, called
        // just below, overwrites both texts. A subclass that changes the getters alone therefore
        // sees no effect.
        this.setNegativeButtonText(this.getNegativeButtonTextRes());
        this.setPositiveButtonText(this.getPositiveButtonTextRes());
        this.bindViews(rootView);
        return rootView;
    }

    protected int getNegativeButtonTextRes() {
        return 17039360;
    }

    protected int getPositiveButtonTextRes() {
        return 17039370;
    }

    protected TextView getNegativeButton() {
        return this.negativeButton;
    }

    protected TextView getPositiveButton() {
        return this.positiveButton;
    }

    public void bindViews(View rootView) {
        this.setCancelable(false);
        // The negative button is labelled sign in and the positive one close app, so the host's
        // onNegativeClick is the sign-in choice and onPositiveClick the close choice.
        this.setNegativeButtonText(R.string.sign_in);
        this.setPositiveButtonText(R.string.close_app);
        this.setTitle(R.string.signed_out);
        View view = this.inflateContent(R.layout.fragment_simple_dialog);
        // inflateContent attaches the layout to bodyContainer and returns the container itself, so
        // dialog_content is found by searching inside it.
        TextView contentView = (TextView) view.findViewById(R.id.dialog_content);
        contentView.setText(R.string.signed_out_body);
        this.getPositiveButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoggedOutDialog.this.listener != null) {
                    LoggedOutDialog.this.listener.onPositiveClick();
                }

            }
        });
        this.getNegativeButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoggedOutDialog.this.listener != null) {
                    LoggedOutDialog.this.listener.onNegativeClick();
                }

            }
        });
    }

    protected void setNegativeButtonText(int resId) {
        this.negativeButton.setText(resId);
    }

    protected void setPositiveButtonText(int resId) {
        this.positiveButton.setText(resId);
    }

    public void setTitle(int resId) {
        this.titleView.setText(resId);
    }

    public View inflateContent(int res) {
        FragmentActivity activity = this.getActivity();
        View view = null;
        if (activity != null) {
            // With attachToRoot set to true, inflate returns the root (bodyContainer), not the top
            // view of the new layout. With no activity attached, nothing is inflated and null is
            // returned.
            view = LayoutInflater.from(activity).inflate(res, this.bodyContainer, true);
        }

        return view;
    }

    /**
     * Implemented by the host activity to receive the two button presses.
     */
    public interface ButtonListener {
        void onNegativeClick();

        void onPositiveClick();
    }
}
