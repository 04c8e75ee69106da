/*
 * Upgrade step for 1.19: runs the parent step, then refreshes ID usage data through
 * ReadableDatabaseRefresher.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

public final class UpgradeToVersion19 extends VersionedUpgradeStep
{
  public UpgradeToVersion19(int minor, int patch)
  {
    // Ignores both arguments and always uses version 1.19.
    super(1, 19);
  }

  @Override
  public final void upgrade(SQLiteDatabase db)
  {
    super.upgrade(db);
    ReadableDatabaseRefresher.refresh(db);
  }
}
