/*
 * Builds and shows a modal dialog with an optional title, subtitle, message, up to three buttons,
 * an optional radio-group choice and an optional "do not show again" checkbox. The nested Builder
 * collects texts and callbacks, stores only non-empty texts in the argument Bundle under fixed
 * keys, and hands the callbacks straight to the fragment instance. onCreateView inflates the
 * layout and binds the views, then onViewCreated shows or hides each part depending on whether its
 * key or callback is present. Every button press runs its callback and then dismisses; a positive
 * press also reports the chosen option and the checkbox state, and dismissal is forwarded to the
 * dismiss callback.
 */
package com.samsung.chatbot.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.samsung.chatbot.R;
import com.samsung.oep.util.StringUtils;
import com.sec.android.milksdk.util.Logger;

public class SimpleDialogFragment extends DialogFragment implements View.OnClickListener,
        DialogInterface.OnDismissListener {

    /**
     * Option codes passed to OnSelectOptionListener.onSelect: NOT_THIS_TIME is 0, THIS_TIME is 1
     * and ALWAYS is 2.
     */
    public static final int ALWAYS = 2;
    public static final int NOT_THIS_TIME = 0;

    /**
     * Argument keys; Builder.create puts a key only when its value is non-empty, and onViewCreated
     * treats a missing key as "hide this view".
     */
    private static final String MESSAGE = "com.samsung.oep.dialog_message";
    private static final String NEGATIVE = "com.samsung.oep.dialog_negative_button";
    private static final String NEUTRAL = "com.samsung.oep.dialog_neutral_button";
    private static final String NOT_SHOW_AGAIN_FOR = "com.samsung.oep.not_show_again_for";
    private static final String POSITIVE = "com.samsung.oep.dialog_positive_button";
    private static final String SUB_TITLE = "com.samsung.oep.dialog_sub_title";
    private static final String TITLE = "com.samsung.oep.dialog_title";

    public static final int THIS_TIME = 1;
    /**
     * Callbacks live only on the instance, set by Builder.create or the setters below, and are not
     * written to the arguments Bundle.
     */
    private OnCheckListener mOnCheckListener;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private OnSelectOptionListener mOnSelectOptionListener;

    /**
     * Filled by ButterKnife.bind in onCreateView and nulled by unbind in onDestroyView, so they
     * are usable only between those two calls.
     */
    @BindView(R.id.negative_button)
    protected TextView btnNegative;
    @BindView(R.id.neutral_button)
    protected TextView btnNeutral;
    @BindView(R.id.positive_button)
    protected TextView btnPositive;
    @BindView(R.id.message)
    protected TextView messageView;
    @BindView(R.id.sub_title)
    protected TextView subTitleView;
    @BindView(R.id.title)
    protected TextView titleView;

    @BindView(R.id.divider)
    protected View mDivider;
    @BindView(R.id.options)
    protected RadioGroup mDialogOptions;
    @BindView(R.id.do_not_show_again)
    protected CheckBox mNotShowAgain;

    /**
     * Handle returned by ButterKnife.bind; onDestroyView uses it to clear the view fields.
     */
    protected Unbinder mUnBinder;

    private View.OnClickListener mNegativeListener;
    private View.OnClickListener mNeutralListener;
    private View.OnClickListener mPositiveListener;

    /**
     * The callback receives the button view and runs before dismiss; the dialog closes even when
     * no callback was set.
     */
    private void onClickNegative() {
        if (mNegativeListener != null) {
            mNegativeListener.onClick(btnNegative);
        }
        dismiss();
    }

    private void onClickNeutral() {
        if (mNeutralListener != null) {
            mNeutralListener.onClick(btnNeutral);
        }
        dismiss();
    }

    /**
     * Order is positive callback, then option report, then checkbox report, then dismiss.
     */
    private void onClickPositive() {
        if (mPositiveListener != null) {
            mPositiveListener.onClick(btnPositive);
        }
        if (mOnSelectOptionListener != null) {
            // Every branch overwrites the initial THIS_TIME; any checked id other than the two
            // named ones, including no selection (getCheckedRadioButtonId gives -1), maps to
            // ALWAYS, so an untouched group reports 2.
            int option = THIS_TIME;
            if (mDialogOptions.getCheckedRadioButtonId() == R.id.not_this_time) {
                option = NOT_THIS_TIME;
            } else if (mDialogOptions.getCheckedRadioButtonId() == R.id.this_time) {
                option = THIS_TIME;
            } else {
                option = ALWAYS;
            }
            mOnSelectOptionListener.onSelect(option);
        }
        if (mOnCheckListener != null) {
            // Reports the setting string from the arguments, which is null when that key was never
            // stored, together with the checkbox state.
            mOnCheckListener.onCheck(getArguments().getString(NOT_SHOW_AGAIN_FOR), mNotShowAgain.isChecked());
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id are ignored.
        if (v.getId() == R.id.negative_button) {
            onClickNegative();
        } else if (v.getId() == R.id.neutral_button) {
            onClickNeutral();
        } else if (v.getId() == R.id.positive_button) {
            onClickPositive();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Dims the activity behind the dialog window.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_simple, container);
        Dialog dialog = getDialog();
        // Window features must be requested before the dialog's content is set, which
        // DialogFragment does after onCreateView returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mUnBinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the view fields are cleared last; unbinding a second time throws
        // from the binding class.
        mUnBinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Super first so the fragment's own dismissal handling runs before the caller's callback.
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With null arguments every view keeps its layout defaults; Builder.create always sets a
        // Bundle, even an empty one.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(TITLE)) {
                titleView.setText(args.getCharSequence(TITLE));
                titleView.setTypeface(null, Typeface.BOLD);
            } else {
                titleView.setVisibility(View.GONE);
            }
            if (args.containsKey(SUB_TITLE)) {
                subTitleView.setText(args.getCharSequence(SUB_TITLE));
            } else {
                subTitleView.setVisibility(View.GONE);
            }
            if (args.containsKey(MESSAGE)) {
                messageView.setText(args.getCharSequence(MESSAGE));
            } else {
                messageView.setVisibility(View.GONE);
            }
            // Options are shown based on the callback, not on the arguments, so the callback must
            // be set before the view is created to make them appear.
            if (mOnSelectOptionListener != null) {
                mDivider.setVisibility(View.VISIBLE);
                mDialogOptions.setVisibility(View.VISIBLE);
            }
            // The checkbox is only ever made visible here, never hidden, so its hidden state comes
            // from the layout.
            if (args.containsKey(NOT_SHOW_AGAIN_FOR)) {
                mNotShowAgain.setVisibility(View.VISIBLE);
            }
            if (args.containsKey(NEGATIVE)) {
                btnNegative.setText(args.getCharSequence(NEGATIVE));
            } else {
                btnNegative.setVisibility(View.GONE);
            }
            if (args.containsKey(NEUTRAL)) {
                btnNeutral.setText(args.getCharSequence(NEUTRAL));
            } else {
                btnNeutral.setVisibility(View.GONE);
            }
            if (args.containsKey(POSITIVE)) {
                btnPositive.setText(args.getCharSequence(POSITIVE));
            } else {
                btnPositive.setVisibility(View.GONE);
            }
        }

        // Listeners are attached even to hidden buttons; a hidden view cannot be tapped, so this
        // is harmless.
        btnNegative.setOnClickListener(this);
        btnNeutral.setOnClickListener(this);
        btnPositive.setOnClickListener(this);

        // Touching outside the dialog does not close it.
        getDialog().setCanceledOnTouchOutside(false);
    }

    /**
     * Replaces the callback used on the next click; passing null leaves the click handler to only
     * dismiss.
     */
    public void setNegativeListener(View.OnClickListener listener) {
        mNegativeListener = listener;
    }

    public void setNeutralListener(View.OnClickListener listener) {
        mNeutralListener = listener;
    }

    public void setOnCheckListener(OnCheckListener listener) {
        mOnCheckListener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    public void setOnSelectOptionListener(OnSelectOptionListener listener) {
        mOnSelectOptionListener = listener;
    }

    public void setPositiveListener(View.OnClickListener listener) {
        mPositiveListener = listener;
    }

    /**
     * Receives the setting string given to Builder.askNotShowAgainFor and whether the checkbox was
     * ticked when the positive button was pressed.
     */
    public interface OnCheckListener {
        void onCheck(String notShowAgainFor, boolean checked);
    }

    /**
     * Receives NOT_THIS_TIME, THIS_TIME or ALWAYS.
     */
    public interface OnSelectOptionListener {
        void onSelect(int option);
    }


    /**
     * Collects texts and callbacks in any order and turns them into a configured fragment; each
     * setter returns the builder for chaining.
     */
    public static class Builder {
        private Context mContext;

        private View.OnClickListener mNegativeListener;
        private CharSequence mNegative;
        private View.OnClickListener mNeutralListener;
        private CharSequence mNeutral;
        private View.OnClickListener mPositiveListener;
        private CharSequence mPositive;
        private OnSelectOptionListener mOnSelectOptionListener;
        private OnCheckListener mOnCheckListener;
        private DialogInterface.OnDismissListener mOnDismissListener;
        private String mNotAskAgainFor;

        private CharSequence mMessage;
        private CharSequence mSubTitle;
        private CharSequence mTitle;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * An empty setting string stores no key, so the checkbox stays hidden, yet a positive
         * press still calls the listener with a null setting.
         */
        public Builder askNotShowAgainFor(String setting, OnCheckListener listener) {
            mNotAskAgainFor = setting;
            mOnCheckListener = listener;
            return this;
        }

        /**
         * Texts are filtered with StringUtils.isNotEmpty, so setTitle("") stores no TITLE key and
         * the title view is hidden; callbacks are set only when non-null, leaving the fragment's
         * own fields null otherwise.
         */
        public SimpleDialogFragment create() {
            SimpleDialogFragment fragment = new SimpleDialogFragment();
            Bundle args = new Bundle();
            if (StringUtils.isNotEmpty(mTitle)) {
                args.putCharSequence(TITLE, mTitle);
            }
            if (StringUtils.isNotEmpty(mSubTitle)) {
                args.putCharSequence(SUB_TITLE, mSubTitle);
            }
            if (StringUtils.isNotEmpty(mMessage)) {
                args.putCharSequence(MESSAGE, mMessage);
            }
            if (StringUtils.isNotEmpty(mNotAskAgainFor)) {
                args.putString(NOT_SHOW_AGAIN_FOR, mNotAskAgainFor);
            }
            if (StringUtils.isNotEmpty(mNegative)) {
                args.putCharSequence(NEGATIVE, mNegative);
            }
            if (StringUtils.isNotEmpty(mNeutral)) {
                args.putCharSequence(NEUTRAL, mNeutral);
            }
            if (StringUtils.isNotEmpty(mPositive)) {
                args.putCharSequence(POSITIVE, mPositive);
            }
            fragment.setArguments(args);
            if (mNegativeListener != null) {
                fragment.setNegativeListener(mNegativeListener);
            }
            if (mNeutralListener != null) {
                fragment.setNeutralListener(mNeutralListener);
            }
            if (mPositiveListener != null) {
                fragment.setPositiveListener(mPositiveListener);
            }
            if (mOnSelectOptionListener != null) {
                fragment.setOnSelectOptionListener(mOnSelectOptionListener);
            }
            if (mOnCheckListener != null) {
                fragment.setOnCheckListener(mOnCheckListener);
            }
            if (mOnDismissListener != null) {
                fragment.setOnDismissListener(mOnDismissListener);
            }

            return fragment;
        }

        /**
         * Resource overloads resolve the string through the builder's Context immediately, not
         * when the dialog is shown.
         */
        public Builder setMessage(int resId) {
            mMessage = mContext.getString(resId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        /**
         * One-argument button setters pass a null listener, clearing any listener set earlier for
         * that button.
         */
        public Builder setNegativeButton(int resId) {
            return setNegativeButton(resId, null);
        }

        public Builder setNegativeButton(CharSequence text) {
            return setNegativeButton(text, null);
        }

        public Builder setNeutralButton(int resId) {
            return setNeutralButton(resId, null);
        }

        public Builder setNeutralButton(CharSequence text) {
            return setNeutralButton(text, null);
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            mOnDismissListener = listener;
            return this;
        }

        public Builder setOnSelectOptionListener(OnSelectOptionListener listener) {
            mOnSelectOptionListener = listener;
            return this;
        }

        public Builder setPositiveButton(int resId) {
            return setPositiveButton(resId, null);
        }

        public Builder setPositiveButton(CharSequence text) {
            return setPositiveButton(text, null);
        }

        public Builder setSubTitle(int resId) {
            mSubTitle = mContext.getString(resId);
            return this;
        }

        public Builder setSubTitle(CharSequence subTitle) {
            mSubTitle = subTitle;
            return this;
        }

        public Builder setTitle(int resId) {
            mTitle = mContext.getString(resId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        /**
         * Creates a fresh fragment on every call and adds it under the class's simple name as tag;
         * the returned instance lets the caller dismiss it or change callbacks later.
         */
        public SimpleDialogFragment show(FragmentManager manager) {
            Logger.e("TCService", "SimpleDialogFragment.show");
            SimpleDialogFragment dialogFragment = create();
            dialogFragment.show(manager, SimpleDialogFragment.class.getSimpleName());
            return dialogFragment;
        }

        /**
         * Text and listener are replaced together; a later call for the same button overrides
         * both.
         */
        public Builder setNegativeButton(int resId, View.OnClickListener listener) {
            mNegative = mContext.getString(resId);
            mNegativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, View.OnClickListener listener) {
            mNegative = text;
            mNegativeListener = listener;
            return this;
        }

        public Builder setNeutralButton(int resId, View.OnClickListener listener) {
            mNeutral = mContext.getString(resId);
            mNeutralListener = listener;
            return this;
        }

        public Builder setNeutralButton(CharSequence text, View.OnClickListener listener) {
            mNeutral = text;
            mNeutralListener = listener;
            return this;
        }

        public Builder setPositiveButton(int resId, View.OnClickListener listener) {
            mPositive = mContext.getString(resId);
            mPositiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, View.OnClickListener listener) {
            mPositive = text;
            mPositiveListener = listener;
            return this;
        }

    }

}
