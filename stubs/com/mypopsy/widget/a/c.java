package com.mypopsy.widget.a;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Stand-in for the keyboard helper of the search-view library (com.mypopsy floatingsearchview, not
 * served), under the minified name the chat calls: a(activity) closes the soft keyboard; c(activity,
 * field) opens it for the field (the old product page's pincode).
 */
public final class c {

    private c() {
    }

    public static void a(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void c(Activity activity, android.widget.EditText field) {
        if (activity == null || field == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
    }
}
