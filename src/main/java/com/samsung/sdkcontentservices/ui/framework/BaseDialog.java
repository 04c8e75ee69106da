package com.samsung.sdkcontentservices.ui.framework;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.samsung.sdkcontentservices.R;
import com.samsung.sdkcontentservices.ui.widgets.CustomFontButton;
import com.samsung.sdkcontentservices.ui.widgets.CustomFontTextView;

/**
 * A base class for dialog fragments. The simplest way to use base dialogs is to use methods
 * createArguments to prepare arguments and setParams to link the arguments with Dialog.
 */
public abstract class BaseDialog extends DialogFragment {

    public static final String EXTRA_TITLE = "extraTitle";
    public static final String EXTRA_MESSAGE = "extraMessage";
    public static final String EXTRA_POSITIVE_BUTTON = "extraPositiveButton";
    public static final String EXTRA_NEGATIVE_BUTTON = "extraNegativeButton";
    public static final String EXTRA_NEUTRAL_BUTTON = "extraNeutralButton";
    public static final String EXTRA_CONTENT_VIEW = "extraContentView";

    /**
     * Cleared by the button handlers before dismiss() so the dismiss listener does not report a
     * second click.
     */
    protected boolean sendDismissCallback = true;

    public interface DialogButtonClickedObserver {
        /**
         * The listener reports these values, not the DialogInterface.BUTTON_* constants.
         */
        int BUTTON_POSITIVE = 1;
        int BUTTON_NEGATIVE = 2;
        int BUTTON_NEUTRAL = 3;

        /**
         * Called when user clicks button in dialog's UI.
         * @param dialogId Id of dialog that was clicked
         * @param buttonType Type of the button that was clicked
         */
        void onDialogButtonClicked(int dialogId, int buttonType);
    }

    protected DialogButtonClickedObserver buttonClickedObserver;
    protected int dialogId;

    protected View contentContainer;

    /**
     * Requires that the dialog already has a window, since getWindow() is used without a null
     * check.
     */
    protected void addDimBackground(Dialog dialog) {
        Window window = dialog.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Creates a bundle with arguments for the dialog. The bundle can be used later in setParams.
     *
     * @param title Title of the dialog. Set to null if you do not want to display the title
     * @param message Message of the dialog. Set to null if you do not want to display the message
     * @param positiveButton Text for positive button. Set to null if you do not want to show this button
     * @param negativeButton Text for negative button. Set to null if you do not want to show this button
     * @param neutralButton Text for neutral button. Set to null if you do not want to show this button
     * @param contentView If set, hides the default message view, and inflates content container with custom layout.
     * @return Bundle containing arguments to be used to initialize the dialog.
     */
    public static Bundle createArguments(String title, String message, String positiveButton,
                                         String negativeButton, String neutralButton,
                                         boolean contentView) {
        // Null values are stored as given; onCreateView hides any view whose string is null or
        // empty.
        Bundle arguments = new Bundle();
        arguments.putString(EXTRA_TITLE, title);
        arguments.putString(EXTRA_MESSAGE, message);
        arguments.putString(EXTRA_POSITIVE_BUTTON, positiveButton);
        arguments.putString(EXTRA_NEGATIVE_BUTTON, negativeButton);
        arguments.putString(EXTRA_NEUTRAL_BUTTON, neutralButton);
        arguments.putBoolean(EXTRA_CONTENT_VIEW, contentView);
        return arguments;
    }

    /**
     * @return Resource ID of the layout that should be inflated into content container. The method will only be
     *      called if contentView was set to true when creating dialog arguments.
     */
    protected abstract int getContentLayout();

    /**
     * @return A theme that will be used by the dialog's UI.
     */
    protected int getCustomTheme() {
        return R.style.DefaultSDKDialogStyle;
    }

    /**
     * Any dismissal not started by a button is reported as a negative click, so a back press or an
     * outside tap counts as a cancel.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getCustomTheme());
        // The title comes from the inflated layout, so the platform title bar is removed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addDimBackground(dialog);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (sendDismissCallback && buttonClickedObserver != null) {
                    buttonClickedObserver.onDialogButtonClicked(dialogId, DialogButtonClickedObserver.BUTTON_NEGATIVE);
                }
            }
        });

        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (sendDismissCallback && buttonClickedObserver != null) {
            buttonClickedObserver.onDialogButtonClicked(dialogId, DialogButtonClickedObserver.BUTTON_NEGATIVE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no arguments every string is null, so title, message and all buttons are hidden.
        Bundle arguments = getArguments();

        if (arguments == null) {
            arguments = new Bundle();
        }

        String title = arguments.getString(EXTRA_TITLE);
        String message = arguments.getString(EXTRA_MESSAGE);
        String positiveBtn = arguments.getString(EXTRA_POSITIVE_BUTTON);
        String negativeBtn = arguments.getString(EXTRA_NEGATIVE_BUTTON);
        String neutralBtn = arguments.getString(EXTRA_NEUTRAL_BUTTON);
        boolean isContentView = arguments.getBoolean(EXTRA_CONTENT_VIEW, false);

        // The inflater is rewrapped so the layout picks up getCustomTheme() and not the activity
        // theme.
        LayoutInflater layoutInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), getCustomTheme()));
        // Inflated with no parent; the dialog fragment attaches the returned view itself.
        ViewGroup rootView = (ViewGroup) layoutInflater.inflate(R.layout.base_dialog_fragment, null, false);

        TextView tvTitle = (CustomFontTextView) rootView.findViewById(R.id.dialog_title);

        if (title == null || title.isEmpty()) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }

        TextView tvMessage = (CustomFontTextView) rootView.findViewById(R.id.dialog_message);

        if (message == null || message.isEmpty()) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(message);
        }

        // A custom content layout always hides the message, even when a message was given.
        if (isContentView) {
            tvMessage.setVisibility(View.GONE);
            RelativeLayout containerContainer = rootView.findViewById(R.id.content_container);
            // With attachToRoot true this returns the container, not the root of the inflated
            // layout.
            contentContainer = layoutInflater.inflate(getContentLayout(), containerContainer, true);
        }

        // Buttons
        Button positiveButton = (CustomFontButton) rootView.findViewById(R.id.positive_button);
        if (positiveBtn == null || positiveBtn.isEmpty()) {
            positiveButton.setVisibility(View.GONE);
        } else {
            positiveButton.setText(positiveBtn);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is cleared before dismiss() so the dismiss listener stays silent
                    // and only one click is reported.
                    sendDismissCallback = false;
                    dismiss();
                    if (buttonClickedObserver != null) {
                        buttonClickedObserver.onDialogButtonClicked(dialogId, DialogButtonClickedObserver.BUTTON_POSITIVE);
                    }
                }
            });
        }

        Button negativeButton = (CustomFontButton) rootView.findViewById(R.id.negative_button);
        if (negativeBtn == null || negativeBtn.isEmpty()) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setText(negativeBtn);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same ordering as the positive button: silence the dismiss listener first,
                    // then report.
                    sendDismissCallback = false;
                    dismiss();
                    if (buttonClickedObserver != null) {
                        buttonClickedObserver.onDialogButtonClicked(dialogId, DialogButtonClickedObserver.BUTTON_NEGATIVE);
                    }
                }
            });
        }

        Button neutralButton = (CustomFontButton) rootView.findViewById(R.id.neutral_button);
        if (neutralBtn == null || neutralBtn.isEmpty()) {
            neutralButton.setVisibility(View.GONE);
        } else {
            neutralButton.setText(neutralBtn);
            neutralButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same ordering as the positive button: silence the dismiss listener first,
                    // then report.
                    sendDismissCallback = false;
                    dismiss();
                    if(buttonClickedObserver != null) {
                        buttonClickedObserver.onDialogButtonClicked(dialogId, DialogButtonClickedObserver.BUTTON_NEUTRAL);
                    }
                }
            });
        }

        return rootView;
    }

    /**
     * Should be called right after the dialog is retrieved. The parameters should be set in order for the dialog
     * to init correctly.
     * @param dialogId ID of the dialog. Used to differentiate dialogs in DialogButtonClickedObserver.
     * @param arguments Arguments of the dialog that will determine its appearance.
     * @param observer Observer for observing user interactions.
     */
    public void setParams(int dialogId, Bundle arguments, DialogButtonClickedObserver observer) {
        setArguments(arguments);
        this.buttonClickedObserver = observer;
        this.dialogId = dialogId;
    }
}
