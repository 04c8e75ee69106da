/*
 * Shows one search filter's options in a list and tells the listener when the dialog's view goes
 * away. The filter, the mode and the listener are plain fields set by the static show method, not
 * arguments, so a dialog re-created by the system comes back with them null; onCreateView and
 * onDestroyView both allow for that.
 */
package com.samsung.ecomm.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.ecomm.commons.ui.content.SearchFilter;
import com.samsung.ecomm.commons.ui.widget.FilterOptionAdapter;
import com.samsung.ecomm.global.in.R;

/**
 * Lists the options of one filter for choosing; the choices are made on the filter itself, and
 * closing the dialog tells the listener (the screen that opened it) that they changed.
 */
public class FilterOptionsDialog extends DialogFragment {

    /** The screen that opens the dialog. */
    public interface Listener {
        void onFilterOptionsChanged();

        void onFilterSelected(SearchFilter filter);
    }

    private SearchFilter filter;
    private boolean multiChoice;
    private Listener listener;

    /** Shows the filter's options over the listener's screen (a fragment); multiChoice lets several be chosen. */
    public static FilterOptionsDialog show(SearchFilter filter, boolean multiChoice, Listener listener) {
        // The dialog is displayed only when the listener is a fragment that is currently added;
        // otherwise it is returned unshown and the listener is not told of the filter.
        FilterOptionsDialog dialog = new FilterOptionsDialog();
        dialog.filter = filter;
        dialog.multiChoice = multiChoice;
        dialog.listener = listener;
        if (listener instanceof Fragment && ((Fragment) listener).isAdded()) {
            // The listener learns which filter is open before the dialog appears.
            listener.onFilterSelected(filter);
            // Uses the listener fragment's parent manager, so the dialog sits beside that
            // fragment.
            dialog.show(((Fragment) listener).getParentFragmentManager(), FilterOptionsDialog.class.getSimpleName());
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_filter_options, container, false);
        ((TextView) view.findViewById(R.id.filter_title)).setText(filter == null ? null : filter.title);
        RecyclerView list = view.findViewById(R.id.dialog_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (filter != null) {
            // The third argument is the inverse of multiChoice, passed to the adapter as is.
            list.setAdapter(new FilterOptionAdapter(filter.options, false, !multiChoice));
        }
        view.findViewById(R.id.dialog_positive_button).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (listener != null) {
            listener.onFilterOptionsChanged();
        }
    }
}
