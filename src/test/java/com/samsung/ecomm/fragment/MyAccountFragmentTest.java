/*
 * Stores two signed-in accounts in AccountsHelper, makes one active through ActiveAccountHolder,
 * and opens MyAccountFragment in MainActivity through AppHost. The test removes the other account
 * from the screen's list. It finds the CheckboxYesNoDialog among the parent manager's fragments,
 * ticks the checkbox and confirms. tearDown clears the active account and the sticky SignedInEvent
 * on the default EventBus, because both persist across tests.
 */
package com.samsung.ecomm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.fragment.dialog.CheckboxYesNoDialog;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.utilities.AccountStateHelper;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.auth.r.SignedInEvent;
import com.sec.android.milksdk.core.db.helpers.AccountsHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts;
import com.sec.android.milksdk.util.Prefs;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The account screen (opened in MainActivity) shows the signed-in user and lists the device's other stored accounts; removing
 * one asks first, and the confirmation (with "don't ask again" ticked) forgets it and keeps the choice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ECommApp.class)
public class MyAccountFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @After
    public void tearDown() throws Exception {
        AppHost.close();
        AccountStateHelper.ActiveAccountHolder.setActiveAccount(null);
        EventBus.getDefault().removeStickyEvent(SignedInEvent.class);
    }

    /**
     * Inserts or updates a logged-in account of type SA with a JWT built from the address and the
     * given active flag, then returns the same object so the caller can change it further.
     */
    private static Accounts store(String email, String storeId, boolean active) {
        Accounts account = new Accounts();
        account.setEmail(email);
        account.setType("SA");
        account.setStoreId(storeId);
        account.setJwtToken("jwt-" + email);
        account.setIsActive(active);
        account.setIsAccountLoggedIn(true);
        AccountsHelper.getInstance().insertOrUpdate(account);
        return account;
    }

    @Test
    public void removingAnotherAccountAsksThenForgetsIt() throws Exception {
        AppHost.start(server);
        Accounts me = store("me@example.com", "0", true);
        // Set after storing, on the in-memory object that is then made active.
        me.setFirstname("Ana");
        AccountStateHelper.ActiveAccountHolder.setActiveAccount(me);
        store("other@example.com", "7001", false);

        MyAccountFragment screen = AppHost.main(new MyAccountFragment());
        assertEquals("Ana", ((TextView) AppHost.view(screen, R.id.account_name)).getText().toString());
        assertEquals("me@example.com", ((TextView) AppHost.view(screen, R.id.account_sign_in)).getText().toString());
        ViewGroup rows = (ViewGroup) AppHost.view(screen, R.id.account_group);
        // One row only: the active account is not listed among the others.
        assertEquals(1, rows.getChildCount());
        rows.getChildAt(0).findViewById(R.id.remove_account).performClick();
        // Lets the dialog's show transaction run.
        ShadowLooper.idleMainLooper();

        CheckboxYesNoDialog dialog = null;
        // Found by type; if there are several, the last one wins.
        for (Fragment f : screen.getParentFragmentManager().getFragments()) {
            if (f instanceof CheckboxYesNoDialog) dialog = (CheckboxYesNoDialog) f;
        }
        ((CheckBox) dialog.requireView().findViewById(R.id.dialog_checkbox)).setChecked(true);
        dialog.requireView().findViewById(R.id.dialog_positive_button).performClick();
        ShadowLooper.idleMainLooper();

        // The row is gone, and only the active account is still stored.
        assertEquals(0, rows.getChildCount());
        assertEquals(1, AccountsHelper.getInstance().getAllAccounts().size());
        assertEquals("me@example.com", AccountsHelper.getInstance().getAllAccounts().get(0).getEmail());
        // Read with a default of false, so true proves the key was written.
        assertTrue(Prefs.getBoolean("com.samsung.ecomm.content.Pref.KEY_ACCOUNT_SWITCH_DIALOG_HIDE", false));
    }
}
