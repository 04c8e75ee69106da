/*
 * Runs the task built by IdUsageTableInitializer for the given database inside a transaction on
 * IdUsageDatabase's readable database.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import app.db.DbUtils;
import com.renvivel.perfectlib.hc.database.velvatra.IdUsageDatabase;

public final class ReadableDatabaseRefresher
{
  public static void refresh(SQLiteDatabase db)
  {
    SQLiteDatabase dbReadable = IdUsageDatabase.getInstance().getReadableDatabase();
    Runnable runnable = IdUsageTableInitializer.create(db);
    DbUtils.runTaskInTransaction(dbReadable, runnable);
  }
}
