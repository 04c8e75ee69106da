/*
 * Plain holder bundling one instance's preference store, database manager and migration helper. It
 * only returns what it was given.
 */
package storage

import database.DatabaseManager
import dbmigration.DatabaseMigrationHelper
import storage.prefs.PreferenceStore

/**
 * Everything one SDK instance stores: its preferences and its database.
 */
class DatabaseHelper(
    private val preference: PreferenceStore,
    private val databaseManager: DatabaseManager,
    val migrationHelper: DatabaseMigrationHelper
) {
    /**
     * Returns the same store passed in; no copy or wrapper is made.
     */
    fun getPreferences(): PreferenceStore = preference

    fun getDatabaseManager(): DatabaseManager = databaseManager
}
