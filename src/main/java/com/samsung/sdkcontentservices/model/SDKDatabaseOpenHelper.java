package com.samsung.sdkcontentservices.model;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

/**
 * Database Open Helper for the SDK database.
 */
public class SDKDatabaseOpenHelper extends DaoMaster.DevOpenHelper {

    /**
     * Create database
     *
     * @param context App context
     */
    public SDKDatabaseOpenHelper(Context context) {
        // Fixed file name; every helper built with any context opens the same SDKCS.db.
        super(context, "SDKCS.db");
    }

    /**
     * Update database.
     *
     * @param db         Data base instance
     * @param oldVersion Old version number
     * @param newVersion New version number
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Delegates entirely to the superclass, which decides what happens to existing tables and
        // data on a version change.
        super.onUpgrade(db, oldVersion, newVersion);
    }
}
