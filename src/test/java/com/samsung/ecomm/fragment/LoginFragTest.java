/*
 * Opens LoginFrag through AppHost with a GLOBAL_MENU source and walks its two-step sign-in. An
 * e-mail requests a code, and the code is read from what the rule's server sent. It is typed one
 * digit per box and submitted with the same button. The test then waits for the sheet to be
 * removed and checks the active account held by AccountsHelper.
 */
package com.samsung.ecomm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.ui.login.LoginFrag;
import com.samsung.shop.utilities.LoginSource;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.db.helpers.AccountsHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The shop's sign-in sheet: an e-mail with one store gets a code, and the code the server sent
 * signs the user in to that store; the sheet closes with the account active.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ECommApp.class)
public class LoginFragTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @After
    public void tearDown() throws Exception {
        AppHost.close();
    }

    @Test
    public void theMailedCodeSignsTheUserInToTheirOneStore() throws Exception {
        AppHost.start(server);
        // The arguments come from the Factory, so the sheet gets the bundle the menu would give
        // it.
        LoginFrag login = AppHost.open(LoginFrag.class,
                LoginFrag.Factory.newInstance(LoginSource.GLOBAL_MENU, "my_account").getArguments());
        String email = "ana@example.com";
        ((EditText) AppHost.view(login, R.id.login_email_input)).setText(email);
        AppHost.view(login, R.id.generate_otp_cta).performClick();
        // AppHost.sms returns the message text sent to that address; dropping every non-digit
        // leaves the code.
        String code = AppHost.sms(server, email).replaceAll("\\D", "");
        View otp = AppHost.view(login, R.id.otp_layout);
        // The code boxes show only after the server answers, so the test waits for them.
        AppHost.waitFor(() -> otp.getVisibility() == View.VISIBLE);

        int[] boxes = {R.id.login_otp_01, R.id.login_otp_02, R.id.login_otp_03, R.id.login_otp_04, R.id.login_otp_05, R.id.login_otp_06};
        // Six boxes with one digit each; a code shorter than six digits would make substring
        // throw.
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) AppHost.view(login, boxes[i])).setText(code.substring(i, i + 1));
        }
        // The same button now submits the code.
        AppHost.view(login, R.id.generate_otp_cta).performClick();
        AppHost.waitFor(() -> !login.isAdded());

        Accounts active = AccountsHelper.getInstance().getActiveAccount();
        assertEquals(email, active.getEmail());
        // The address's one store on the server is store 0.
        assertEquals("0", active.getStoreId());
        assertTrue(active.getIsAccountLoggedIn());
        assertFalse(active.getJwtToken().isEmpty());
    }
}
