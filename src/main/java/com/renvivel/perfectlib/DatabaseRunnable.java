/*
 * Captures an SQLiteDatabase so that SkuHandler.clearDatabaseTables runs against it only when the
 * Runnable is executed, not at construction.
 */
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseRunnable implements Runnable
{
   public final SQLiteDatabase database;

   public DatabaseRunnable(SQLiteDatabase database)
   {
      this.database = database;
   }

   public static Runnable create(SQLiteDatabase database)
   {
      return new DatabaseRunnable(database);
   }

   @Override
   public final void run()
   {
      SkuHandler.clearDatabaseTables(this.database);
   }
}
