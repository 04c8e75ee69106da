/*
 * Tests LoggedOutDialog against two hosts. Host implements CatalogCallback with empty methods; on
 * it, the dialog must show its title, body and two buttons, must not be cancelable, and must stay
 * added after a back press. A plain FragmentActivity, which lacks that interface, must be refused
 * with a ClassCastException.
 */
package com.samsung.ecomm.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.samsung.ecomm.CatalogCallback;
import com.samsung.ecomm.global.in.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The prompt after a sign-out: sign in or close the app, nothing else closes it. */
@RunWith(RobolectricTestRunner.class)
public class LoggedOutDialogTest {

    /**
     * The overrides do nothing, so the test can show the dialog without any screen being added
     * when the dialog calls back into its host.
     */
    public static class Host extends FragmentActivity implements CatalogCallback {
        @Override
        public void add(Fragment fragment, String tag) {
        }

        @Override
        public void overlay(Fragment fragment, String tag) {
        }

        @Override
        public void add(com.samsung.ecomm.commons.ui.BasePanelHost.Page page, android.os.Bundle args) {
        }
    }

    @Test
    public void showsTheSignedOutPromptAndCannotBeCancelled() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        LoggedOutDialog dialog = new LoggedOutDialog();
        dialog.show(host.getSupportFragmentManager(), "logged_out");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Signed out", ((TextView) dialog.requireView().findViewById(R.id.dialog_title)).getText().toString());
        assertEquals(host.getString(R.string.signed_out_body),
                ((TextView) dialog.requireView().findViewById(R.id.dialog_content)).getText().toString());
        assertEquals("Sign in", dialog.getNegativeButton().getText().toString());
        assertEquals("Close app", dialog.getPositiveButton().getText().toString());
        assertFalse(dialog.isCancelable());
        // Back is sent straight to the dialog and the looper idled, so that a dismissal would have
        // taken effect before isAdded is checked.
        dialog.requireDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded());
    }

    @Test
    public void aHostWithoutTheNavigationIsRefused() {
        FragmentActivity plain = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        try {
            // The dialog checks its host when it attaches, which happens once the looper runs.
            new LoggedOutDialog().show(plain.getSupportFragmentManager(), "logged_out");
            shadowOf(Looper.getMainLooper()).idle();
            // fail throws an AssertionError, which the catch below does not catch, so the test
            // fails if no ClassCastException was thrown.
            fail("attached to a host that is no CatalogCallback");
        } catch (ClassCastException e) {
            assertTrue(e.getMessage().endsWith("must implement CatalogCallback"));
        }
    }
}
