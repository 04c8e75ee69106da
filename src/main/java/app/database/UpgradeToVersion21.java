/*
 * Upgrade step for 1.21: runs the parent step, then applies SkuDbUpgrader to the same database.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

public final class UpgradeToVersion21 extends VersionedUpgradeStep
{
  public UpgradeToVersion21(int minor, int patch)
  {
    super(1, 21);
  }

  @Override
  public final void upgrade(SQLiteDatabase db)
  {
    super.upgrade(db);
    SkuDbUpgrader.upgrade(db);
  }
}
