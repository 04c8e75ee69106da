/*
 * A singleton wrapper over the greenDAO AccountsDao, fetched from DatabaseHelper on every call.
 * Lookups limit the query to one row and return null when nothing matches, and several public
 * methods are plain aliases of others. Keeping a single active account depends on callers running
 * markOtherAccountsAsInActive after activating one.
 */
package com.sec.android.milksdk.core.db.helpers;

import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts;
import com.sec.android.milksdk.core.db.model.greenDaoModel.AccountsDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * Reads and writes the stored accounts (guest, shop and partner-store accounts). At most one
 * account is active at a time.
 */
public class AccountsHelper {

    /** Account type of the guest account. */
    public static final String ACCOUNT_TYPE_GUEST = "Guest";

    private static AccountsHelper instance;

    public static synchronized AccountsHelper getInstance() {
        if (instance == null) {
            instance = new AccountsHelper();
        }
        return instance;
    }

    /**
     * The DAO is looked up on each call rather than held in a field.
     */
    private AccountsDao dao() {
        return DatabaseHelper.getAccountsDao();
    }

    public List<Accounts> getAccountsList() {
        return dao().loadAll();
    }

    public List<Accounts> getAllAccounts() {
        return getAccountsList();
    }

    /** The active account, or null when none is active. */
    public Accounts getActiveAccount() {
        // limit(1) keeps unique() from throwing when several rows are flagged active; the first
        // row in the database's order is returned.
        return dao().queryBuilder().where(AccountsDao.Properties.IsActive.eq(true)).limit(1).unique();
    }

    public Accounts getAccount() {
        return getActiveAccount();
    }

    public Accounts getAccountById(Long id) {
        return getAccountById(id, false);
    }

    /** The account with the id; with activeOnly, only when it is the active one. */
    public Accounts getAccountById(Long id, boolean activeOnly) {
        // A second where on the same builder is combined with AND, so activeOnly narrows the id
        // match.
        QueryBuilder<Accounts> qb = dao().queryBuilder().where(AccountsDao.Properties.Id.eq(id));
        if (activeOnly) {
            qb.where(AccountsDao.Properties.IsActive.eq(true));
        }
        return qb.limit(1).unique();
    }

    public Accounts getAccountByStoreId(String storeId) {
        return getAccountByStoreId(storeId, false);
    }

    public Accounts getAccountByStoreId(String storeId, boolean activeOnly) {
        QueryBuilder<Accounts> qb = dao().queryBuilder().where(AccountsDao.Properties.StoreId.eq(storeId));
        if (activeOnly) {
            qb.where(AccountsDao.Properties.IsActive.eq(true));
        }
        return qb.limit(1).unique();
    }

    /** The most recently logged-in account other than the one with excludedId, or null. */
    public Accounts getRecentLoggedInAccount(Long excludedId) {
        // In SQLite, null login times sort last in descending order, so an account that never
        // logged in is returned only when no other has a time.
        return dao().queryBuilder().where(AccountsDao.Properties.Id.notEq(excludedId))
                .orderDesc(AccountsDao.Properties.RecentLoginTime).limit(1).unique();
    }

    /** Inserts the account, or replaces the stored row with the same id. */
    public long insertOrUpdate(Accounts accounts) {
        // Returns the row id. An account whose id is null is inserted as a new row.
        return dao().insertOrReplace(accounts);
    }

    /** Marks every account except accountId inactive. */
    public void markOtherAccountsAsInActive(Long accountId) {
        // The accountId row itself is not touched; the caller must mark it active separately.
        List<Accounts> others = dao().queryBuilder().where(AccountsDao.Properties.Id.notEq(accountId)).list();
        for (Accounts account : others) {
            account.setIsActive(false);
        }
        // All changes are written in one transaction, and an empty list writes nothing.
        dao().updateInTx(others);
    }

    public void updateOthersAsInactive(Long accountId) {
        markOtherAccountsAsInActive(accountId);
    }

    /** Deletes the accounts of the given type. */
    public void deleteAccount(String type) {
        // The delete runs in SQL without detaching entities, so detachAll then clears the session
        // cache and later loads do not return the deleted accounts.
        dao().queryBuilder().where(AccountsDao.Properties.Type.eq(type)).buildDelete().executeDeleteWithoutDetachingEntities();
        dao().detachAll();
    }

    public void deleteGuestAccountIfExists() {
        deleteAccount(ACCOUNT_TYPE_GUEST);
    }
}
