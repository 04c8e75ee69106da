/*
 * A plain fragment, not a dialog, that stacks an optional title, a web view filling the spare
 * height, and two buttons. Each button calls finish with its own canceled flag; finish builds a
 * result bundle, hands it to the target fragment if that implements ResultListener, and removes
 * this fragment from its manager.
 */
package com.samsung.ecomm.fragment.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * An overlay that shows an offer's terms (ARG_URL) under a title, with a confirm and a cancel
 * button; the answer goes to the target fragment (a ResultListener) as KEY_CANCELED and KEY_TAG
 * (ARG_TARGET_TAG, else ARG_DIALOG_TYPE), then the overlay closes.
 */
public class ListenerGroup extends Fragment {

    public static final String ARG_URL = "url";
    public static final String ARG_TITLE = "title";
    public static final String ARG_POSITIVE_TEXT = "positive_text";
    public static final String ARG_NEGATIVE_TEXT = "negative_text";
    public static final String ARG_TARGET_TAG = "target_tag";
    public static final String ARG_DIALOG_TYPE = "dialog_type";
    public static final String KEY_CANCELED = "canceled";
    public static final String KEY_TAG = "tag";

    public interface Listener {}

    public interface ResultListener {
        void onFragmentResult(Bundle args);
    }

    public interface Callback {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments act as an empty bundle: no title, no page loaded, and the default
        // button labels.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (args.getInt(ARG_TITLE) != 0) {
            TextView title = new TextView(inflater.getContext());
            title.setText(args.getInt(ARG_TITLE));
            root.addView(title);
        }
        WebView terms = new WebView(inflater.getContext());
        if (!TextUtils.isEmpty(args.getString(ARG_URL))) {
            terms.loadUrl(args.getString(ARG_URL));
        }
        // Height 0 with weight 1 lets the web view take all the space left after the title and
        // buttons.
        root.addView(terms, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // Missing label keys fall back to the platform's OK and Cancel strings; the first button
        // reports canceled false, the second true.
        root.addView(button(inflater, args.getInt(ARG_POSITIVE_TEXT, android.R.string.ok), false));
        root.addView(button(inflater, args.getInt(ARG_NEGATIVE_TEXT, android.R.string.cancel), true));
        return root;
    }

    private Button button(LayoutInflater inflater, int text, final boolean canceled) {
        Button button = new Button(inflater.getContext());
        button.setText(text);
        button.setOnClickListener(v -> finish(canceled));
        return button;
    }

    private void finish(boolean canceled) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        Bundle result = new Bundle();
        result.putBoolean(KEY_CANCELED, canceled);
        // containsKey decides here rather than a null check, so a target tag stored even as null
        // wins over the dialog type.
        result.putString(KEY_TAG, args.containsKey(ARG_TARGET_TAG) ? args.getString(ARG_TARGET_TAG) : args.getString(ARG_DIALOG_TYPE));
        Fragment target = getTargetFragment();
        if (target instanceof ResultListener) {
            ((ResultListener) target).onFragmentResult(result);
        }
        // commitAllowingStateLoss lets the removal go ahead even after the state is saved, at the
        // cost that the removal can be lost on restore.
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
