package com.samsung.sdkcontentservices.ui.framework;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.samsung.sdkcontentservices.R;

import java.util.Calendar;

/**
 * Dialog that displays a date picker. It uses DatePickerDialog in the background.
 */
public class DatePickerDialogFragment extends DialogFragment {
    public static final String EXTRA_YEAR = "year";
    public static final String EXTRA_MONTH = "month";
    public static final String EXTRA_DOM = "dom";

    DatePickerDialog.OnDateSetListener mListener = null;

    /**
     * A month from the arguments is zero-based, as with Calendar.MONTH; for example 0 is January.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Bundle arguments = getArguments();
        final Calendar c;
        int year, month, day;

        // Without arguments the picker opens on today's date, in the device default time zone.
        if (arguments == null) {
            c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
        } else {
            // Missing keys in a non-null bundle read as 0, giving year 0, January and day 0.
            year = arguments.getInt(EXTRA_YEAR);
            month = arguments.getInt(EXTRA_MONTH);
            day = arguments.getInt(EXTRA_DOM);
        }

        // Create a new instance of DatePickerDialog and return it
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.CustomDatePicker, mListener, year, month, day);
        // Future dates cannot be picked; the limit is the time at which the dialog was built.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        return dialog;
    }

    /**
     * The listener specified is called when the user has finished selecting a date
     * @param listener
     */
    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        mListener = listener;
    }
}
