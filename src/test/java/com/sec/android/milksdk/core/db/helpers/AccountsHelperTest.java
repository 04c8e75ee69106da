/*
 * Runs AccountsHelper against a fresh database file that each test opens by constructing a
 * DatabaseHelper first. The tests cover three things: activating one account deactivates the rest,
 * the recent-login lookup skips an excluded id, and deleting guests leaves other account types
 * alone.
 */
package com.sec.android.milksdk.core.db.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountsHelperTest {

    private final AccountsHelper accounts = AccountsHelper.getInstance();

    @Before
    public void open() {
        new DatabaseHelper(RuntimeEnvironment.getApplication(), "accounts-test.db", null);
    }

    /**
     * Writes an account through insertOrUpdate with the given fields and a JWT of "jwt-" plus the
     * id. The returned object is the one written, not a fresh read.
     */
    private Accounts account(long id, String type, String storeId, boolean active, long loginTime) {
        Accounts a = new Accounts();
        a.setId(id);
        a.setType(type);
        a.setStoreId(storeId);
        a.setIsActive(active);
        a.setRecentLoginTime(loginTime);
        a.setJwtToken("jwt-" + id);
        accounts.insertOrUpdate(a);
        return a;
    }

    @Test
    public void activatingOneAccountLeavesOnlyItActive() {
        account(1, "B2C", "us", true, 10);
        account(2, "B2B", "epp", true, 20);

        // Both accounts start active. Once the others are marked inactive, 2 is the active
        // account. Account 1 is still stored with store "us", but the overload taking true no
        // longer returns it.
        accounts.markOtherAccountsAsInActive(2L);

        assertEquals(Long.valueOf(2), accounts.getActiveAccount().getId());
        assertNull(accounts.getAccountById(1L, true));
        assertEquals("us", accounts.getAccountById(1L).getStoreId());
    }

    @Test
    public void recentLoggedInAccountSkipsTheExcludedOne() {
        account(1, "B2C", "us", false, 10);
        account(2, "B2B", "epp", false, 30);
        account(3, "Guest", "us", false, 20);

        // Login times are 10, 30 and 20. With account 2 (time 30) excluded, the most recent is
        // account 3 at 20.
        assertEquals(Long.valueOf(3), accounts.getRecentLoggedInAccount(2L).getId());
    }

    @Test
    public void deleteGuestAccountRemovesOnlyGuests() {
        account(1, "Guest", "us", true, 10);
        account(2, "B2C", "us", false, 20);

        // Account 1 is removed because it is a guest, even though it is active. Account 2, type
        // B2C, is the only one left.
        accounts.deleteGuestAccountIfExists();

        assertEquals(1, accounts.getAccountsList().size());
        assertEquals("B2C", accounts.getAccountsList().get(0).getType());
    }
}
