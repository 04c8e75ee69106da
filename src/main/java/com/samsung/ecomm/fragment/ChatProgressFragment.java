/*
 * Builds its view in code rather than from a layout: a frame holding one progress spinner.
 */
package com.samsung.ecomm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/** Shown in place of the chat while its address (the configuration's chat URL) is not known yet: a spinner. */
public class ChatProgressFragment extends Fragment {
    public static final String TAG = ChatProgressFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        ProgressBar progress = new ProgressBar(inflater.getContext());
        // Wrap-content size with Gravity.CENTER in FrameLayout.LayoutParams centres the spinner
        // within the frame instead of stretching it.
        frame.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        return frame;
    }
}
