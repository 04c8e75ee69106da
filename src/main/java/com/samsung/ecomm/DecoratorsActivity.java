package com.samsung.ecomm;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/** The app's activity base, with the members the screens call on it. */
public class DecoratorsActivity extends AppCompatActivity {

    /** Shows or hides the activity's action bar (a full-page web view hides it). */
    public void setToolbarVisibility(boolean visible) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            if (visible) {
                bar.show();
            } else {
                bar.hide();
            }
        }
    }
}
