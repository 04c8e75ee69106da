/*
 * A dialog that lists one filter's options and closes from its positive button. The filter, the
 * single/multi mode and the listener are handed in by newInstance. When the view is torn down, the
 * listener is told to refresh, so the sheet redraws with whatever the options now hold.
 */
package com.samsung.ecomm.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.ecomm.commons.ui.content.SearchFilter;
import com.samsung.ecomm.commons.ui.widget.FilterOptionAdapter;
import com.samsung.ecomm.global.in.R;

/**
 * The options of one filter of the filter sheet, chosen on the filter itself; when it closes the
 * sheet's list is refreshed (its rows show the choices).
 */
public class SubFilterDialog extends DialogFragment {

    /** The filter sheet: shows a filter's options, and redraws its rows after a change. */
    public interface SubFilterListener {
        /**
         * Called from onDestroyView each time this dialog's view is destroyed.
         */
        void refreshAdapter();

        void onFilterSelected(SearchFilter filter);
    }

    private SearchFilter filter;
    private boolean multiChoice;
    private SubFilterListener listener;

    /**
     * The values are stored in fields, not in the arguments bundle.
     */
    public static SubFilterDialog newInstance(SearchFilter filter, boolean multiChoice, SubFilterListener listener) {
        SubFilterDialog dialog = new SubFilterDialog();
        dialog.filter = filter;
        dialog.multiChoice = multiChoice;
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_filter_options, container, false);
        ((TextView) view.findViewById(R.id.filter_title)).setText(filter == null ? null : filter.title);
        // Without a filter, the list gets a layout manager but no adapter, so it stays empty.
        RecyclerView list = view.findViewById(R.id.dialog_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (filter != null) {
            // The adapter is built on the filter's own options list.
            list.setAdapter(new FilterOptionAdapter(filter.options, false, !multiChoice));
        }
        // The positive button only dismisses; the choices reach the sheet through the refresh in
        // onDestroyView.
        view.findViewById(R.id.dialog_positive_button).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onDestroyView() {
        // The refresh runs however the dialog closed, whether by button, back press or outside
        // tap.
        super.onDestroyView();
        if (listener != null) {
            listener.refreshAdapter();
        }
    }
}
