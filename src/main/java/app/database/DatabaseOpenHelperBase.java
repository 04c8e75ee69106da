/*
 * Manages the app's SQLite files through Android's SQLiteOpenHelper. Two concrete helpers own real
 * files: a built-in database copied from an app asset, and a live database created from
 * DatabaseSchema. A third helper opens an in-memory database, attaches both files and exposes each
 * table as a temp view over both. Every helper shares one rule for failed opens: close, reset the
 * file once, retry, then wrap the error. Each open also appends a JSON status record, and schema
 * upgrades run as ordered steps inside one transaction.
 */
package app.database;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.DefaultDatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Pair;

import app.db.DatabaseSchema;
import app.db.DbUtils;
import app.io.IoUtils;
import app.prefs.ExceptionWrapper;
import app.prefs.FileUtils;
import app.prefs.Logger2;
import app.sdkconfig.SdkApplication;
import app.trace.Tracing;
import asset.AssetLoader;
import sdk.settings.QuickLaunchSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public abstract class DatabaseOpenHelperBase extends SQLiteOpenHelper
{
  private static final String TAG = "database.ymk.DatabaseOpenHelper";
  /**
   * Packs 1.34 as (1 << 16) | 34 = 65570. SQLiteOpenHelper compares this with the file's stored
   * version to choose onCreate, onUpgrade or onDowngrade.
   */
  public static final int databaseVersion = packVersion(1, 34);
  /**
   * Set true by onCreate and recreate, and copied into each status record.
   */
  public boolean isNewCreate;
  /**
   * Holds status records joined by "===", each a JSON object written by addDBStatus2.
   */
  public volatile String dbStatus;
  public boolean isReady = false;
  /**
   * Starts true, drops to false while onCreate runs, and is restored only after the schema
   * transaction finishes without throwing.
   */
  public boolean isCreateSuccess = true;
  /**
   * Set only after constructData returns in onOpen.
   */
  public boolean isOpenSuccess;

  /**
   * Any stored value other than the literal written by importBuiltinDatabaseFile counts as
   * changed, including null and the empty string that recreate stores.
   */
  public static boolean isAppVersionChanged()
  {
    String str = QuickLaunchSettings.getBuiltInContentVersion();
    return !Objects.equals(str, "5.12.0");
  }

  /**
   * Opening the readable database here can trigger the reset-and-retry path. Any failure is
   * logged, not thrown.
   */
  private void logTableStatus2()
  {
    String status = "";
    try
    {
      SQLiteDatabase liveDatabase = getReadableDatabase();
      for (String table : DbUtils.listTables(liveDatabase))
      {
        String tmpStatus = table + " count(*): " + DbUtils.getRowCount(liveDatabase, table);
        // Only the first entry skips the separator, giving "A count(*): 3, B count(*): 0".
        status += (TextUtils.isEmpty(status) ? tmpStatus : (", " + tmpStatus));
      }
      Logger2.i(TAG, getName() + " Table status: " + status);
    }
    catch (Throwable integrity)
    {
      Logger2.e(TAG, "logTableStatus()", integrity);
    }
  }

  private void deleteDatabaseFile()
  {
    File file = getDatabaseFile();
    Logger2.d(TAG, "Delete " + getName() + " database file!");
    deleteDatabase(file);
  }

  /**
   * Passes a null cursor factory, and every helper uses the same packed version.
   */
  public DatabaseOpenHelperBase(Context context, String name, DatabaseErrorHandler errorHandler)
  {
    super(context, name, null, databaseVersion, errorHandler);
    Logger2.d(TAG, "TEST_UPGRADE_FAILED = false");
  }

  public static int packVersion(int major, int minor)
  {
    // The minor part is masked to 16 bits, so a minor of 0x10001 packs as 1.
    return (major << 16 | minor & 0xFFFF);
  }

  // Prefixes the table with the Live schema when both BuiltIn and Live are attached
  public static String getLiveTableName(SQLiteDatabase db, String tableName)
  {
    // The attached list also includes "main"; only the two aliases set up by the union helper
    // switch the result.
    Collection<String> attachedNames = new ArrayList<>();
    for (Pair<String, String> pair : db.getAttachedDbs())
    {
      attachedNames.add(pair.first);
    }
    if (attachedNames.contains("BuiltIn") && attachedNames.contains("Live"))
    {
      // For example "SkuSet" becomes "'Live'.SkuSet", so the statement reaches the live file's
      // table instead of the temp union view of the same name.
      return "'Live'." + tableName;
    }
    return tableName;
  }

  public static boolean removeDatabase(File file)
  {
    return deleteDatabase(file);
  }

  // Deletes the database file together with its journal, shm, wal and master journal files
  public static boolean deleteDatabase(File file)
  {
    if (file == null)
    {
      // A null argument fails fast instead of building paths from "null".
      throw new IllegalArgumentException("file must not be null");
    }
    // Uses the non-short-circuit | so every delete is attempted. The result is true if any one of
    // the files was removed.
    boolean deleted = file.delete()
        | new File(file.getPath() + "-journal").delete()
        | new File(file.getPath() + "-shm").delete()
        | new File(file.getPath() + "-wal").delete();
    File dir = file.getParentFile();
    if (dir != null)
    {
      // Master journal files are matched by the "<name>-mj" prefix in the same directory.
      String prefix = file.getName() + "-mj";
      File[] files = dir.listFiles(new PrefixFileFilter(prefix));
      if (files != null)
      {
        for (File masterJournal : files)
        {
          deleted |= masterJournal.delete();
        }
      }
    }
    return deleted;
  }

  public final File getDatabaseFile()
  {
    return SdkApplication.getInstance().getDatabasePath(getDatabaseName());
  }

  /**
   * Used in log lines, and for the concrete helpers it matches the alias under which the union
   * helper attaches them.
   */
  public abstract String getName();

  /**
   * Called inside onCreate's transaction, so a throw rolls back every table it created.
   */
  public abstract void createSchema(SQLiteDatabase paramSQLiteDatabase);

  /**
   * Called from onOpen on every open, not only the first.
   */
  public abstract void constructData(SQLiteDatabase paramSQLiteDatabase);

  /**
   * Runs between the failed first open and the single retry.
   */
  public abstract void resetDatabase();

  /**
   * Set on the first failed open and never cleared in this class. Readable and writable opens
   * share it, so each helper gets one reset-and-retry in total.
   */
  public boolean hasRetried;

  @Override
  public SQLiteDatabase getReadableDatabase()
  {
    SQLiteDatabase db;
    synchronized (this)
    {
      try
      {
        db = super.getReadableDatabase();
        // getClass on a null result throws a NullPointerException, which the catch treats like any
        // other failed open.
        db.getClass();
        return db;
      }
      catch (Throwable error1)
      {
        // Closing before resetDatabase releases the connection so the files can be deleted and
        // reopened.
        close();
        if (hasRetried)
        {
          Logger2.fatal(TAG, "Database " + getName() + " still failed to open or create even have a retry.", error1);
          // Once the retry has been used, the original throwable is rethrown unwrapped.
          throw error1;
        }
        else
        {
          hasRetried = true;
          Logger2.e(TAG, "getReadableDatabase 1st time error", error1);
          resetDatabase();
          try
          {
            db = super.getReadableDatabase();
            db.getClass();
            return db;
          }
          catch (Throwable error2)
          {
            close();
            Logger2.e(TAG, "getReadableDatabase 2nd time error", error2);
            // The retry's error is wrapped, unlike the first-path rethrow.
            throw ExceptionWrapper.wrap(error2);
          }
        }
      }
    }
  }

  @Override
  public SQLiteDatabase getWritableDatabase()
  {
    SQLiteDatabase db;
    synchronized (this)
    {
      try
      {
        // Mirrors getReadableDatabase, including the shared hasRetried flag.
        db = super.getWritableDatabase();
        db.getClass();
        return db;
      }
      catch (Throwable error1)
      {
        close();
        if (hasRetried)
        {
          Logger2.fatal(TAG, "Database " + getName() + " still failed to open or create even have a retry.", error1);
          throw error1;
        }
        else
        {
          hasRetried = true;
          Logger2.e(TAG, "getWritableDatabase 1st time error", error1);
          resetDatabase();
          try
          {
            db = super.getWritableDatabase();
            db.getClass();
            return db;
          }
          catch (Throwable error2)
          {
            close();
            Logger2.e(TAG, "getWritableDatabase 2nd time error", error2);
            throw ExceptionWrapper.wrap(error2);
          }
        }
      }
    }
  }

  /**
   * First forces a writable open, so onCreate and onOpen have set the flags before they are
   * recorded. It then parses the last record, increments its count and appends a new record.
   * Example: an empty status gives {"count":"1",...}, and the next call gives that record plus
   * "===" and a record with count "2". On any parse error it logs and leaves dbStatus as it was.
   */
  public void addDBStatus2()
  {
    getWritableDatabase();
    String jsonString;

    jsonString = dbStatus;
    JSONObject jsonObject = null;
    String[] latestElement = null;

    try
    {
      if (TextUtils.isEmpty(jsonString))
      {
        //if jsonString is empty, latestElement should be empty too
        latestElement = new String[0];
      }
      else
      {
        // Only the last segment is parsed, so earlier records are never re-read.
        latestElement = jsonString.split("===");
      }

      if (latestElement.length > 0)
      {
        jsonObject = new JSONObject(latestElement[latestElement.length - 1]);
      }
      else
      {
        jsonObject = new JSONObject();
      }
      int count = 0;
      if (!TextUtils.isEmpty(jsonObject.optString("count")))
      {
        count = Integer.parseInt(jsonObject.optString("count"));
      }
      count++;
      // Values are stored as strings, which is why count is read back through optString and
      // parseInt.
      jsonObject.put("count", count + "");
      jsonObject.put("isNewCreate", isNewCreate + "");
      jsonObject.put("isCreateSuccess", isCreateSuccess + "");
      jsonObject.put("isOpenSuccess", isOpenSuccess + "");
      // The first record has no leading separator.
      dbStatus = (!TextUtils.isEmpty(jsonString)) ? (jsonString + "===" + jsonObject.toString()) : (jsonObject.toString());
    }
    catch (Throwable integrity)
    {

      Logger2.e(TAG, "addDBStatus()", integrity);
      return;
    }
  }

  @Override
  public void onCreate(SQLiteDatabase db)
  {
    isNewCreate = true;
    // Stays false if createSchema throws, because the exception skips the final assignment.
    isCreateSuccess = false;
    Tracing.TraceSpan traceSpan = Tracing.begin(TAG, " - DatabaseOpenHelper - onCreate - " + getDatabaseName());
    Tracing.TraceSpan spanBT = Tracing.begin(TAG, " - DatabaseOpenHelper db.beginTransaction");
    db.beginTransaction();
    spanBT.close();
    try
    {
      Logger2.d(TAG, "database " + getName() + " creating schema");

      Tracing.TraceSpan spanCSC = Tracing.begin(TAG, " - DatabaseOpenHelper createSchema");
      createSchema(db);
      spanCSC.close();
      Tracing.TraceSpan spanSTS = Tracing.begin(TAG, " - DatabaseOpenHelper db.setTransactionSuccessful");
      // Without this call, endTransaction rolls back everything createSchema did.
      db.setTransactionSuccessful();
      spanSTS.close();
    }
    finally
    {
      Logger2.d(TAG, "end transaction");
      Tracing.TraceSpan spanET = Tracing.begin(TAG, " - DatabaseOpenHelper db.endTransaction");
      db.endTransaction();
      spanET.close();
    }

    traceSpan.close();
    isCreateSuccess = true;
  }

  @Override
  public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
    Logger2.w(TAG, "Downgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
    // Removes the file and its side files rather than migrating the data back.
    deleteDatabaseFile();
  }

  @Override
  public void onOpen(SQLiteDatabase db)
  {
    Tracing.TraceSpan traceSpan = Tracing.begin(TAG, " - DatabaseOpenHelper - onOpen - " + getDatabaseName());
    Logger2.d(TAG, "Open database: " + getName());

    Tracing.TraceSpan spanSO = Tracing.begin(TAG, " - onOpen - super.onOpen");
    // The framework's onOpen runs before constructData, so subclasses see an opened database.
    super.onOpen(db);
    spanSO.close();

    try
    {
      Tracing.TraceSpan spanCD = Tracing.begin(TAG, " - onOpen - constructData");

      constructData(db);
      spanCD.close();
      isOpenSuccess = true;
    }
    catch (Throwable e)
    {
      Logger2.e(TAG, "", e);
      // Wrapping any failure, checked or not, makes the open fail, so the get*Database wrappers
      // take their reset-and-retry path.
      throw new ConstructFailedException(e);
    }
    traceSpan.close();
  }

  @Override
  public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion)
  {
    Logger2.w(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
    sqLiteDatabase.beginTransaction();
    Logger2.d(TAG, "updating schema begin transaction");
    try
    {
      // Steps run in list order, so the list must stay in ascending version order.
      List<UpgradeStep> updateStepList = new ArrayList<UpgradeStep>();


      updateStepList.add(new UpgradeToVersion13(1, 13));
      updateStepList.add(new UpgradeToVersion14(1, 14));
      updateStepList.add(new UpgradeToVersion15(1, 15));
      updateStepList.add(new UpgradeToVersion16(1, 16));
      updateStepList.add(new UpgradeToVersion17(1, 17));
      updateStepList.add(new MigrationV1ToV18(1, 18));
      updateStepList.add(new UpgradeToVersion19(1, 19));
      updateStepList.add(new UpgradeToVersion20(1, 20));
      updateStepList.add(new UpgradeToVersion21(1, 21));
      updateStepList.add(new UpgradeToVersion22(1, 22));
      updateStepList.add(new UpgradeToVersion23(1, 23));
      updateStepList.add(new UpgradeToVersion24(1, 24));
      updateStepList.add(new UpgradeToVersion25(1, 25));
      updateStepList.add(new UpgradeToVersion26(1, 26));
      updateStepList.add(new UpgradeToVersion27(1, 27));
      updateStepList.add(new UpgradeToVersion28(1, 28));
      updateStepList.add(new UpgradeToVersion29(1, 29));
      updateStepList.add(new UpgradeToVersion30(1, 30));
      updateStepList.add(new UpgradeToVersion31(1, 31));
      updateStepList.add(new UpgradeToVersion32(1, 32));
      updateStepList.add(new UpgradeToVersion33(1, 33));
      updateStepList.add(new UpgradeToVersion34(1, 34));
      for (UpgradeStep step : updateStepList)
      {
        int version = step.getVersion();
        // A step runs only if oldVersion < version <= newVersion. Both bounds are packed values,
        // so step versions must use the same scale. Example: from packVersion(1, 30) to
        // packVersion(1, 34), only the 1.31 to 1.34 steps qualify.
        if ((version > oldVersion) && (version <= newVersion))
        {
          step.upgrade(sqLiteDatabase);
        }
      }
      // Reached only after every qualifying step succeeds. Any throw skips it, so endTransaction
      // rolls back all steps together.
      sqLiteDatabase.setTransactionSuccessful();
    }
    catch (Throwable throwable)
    {
      // Wraps as an SQLiteException so callers handle it like other open failures.
      throw new UpgradeFailedException(throwable);
    }
    finally
    {
      Logger2.d(TAG, "updating schema end transaction");
      sqLiteDatabase.endTransaction();
    }
    Logger2.d(TAG, "Upgrading done.");
  }

  public void recreate()
  {
    // After deleting the files, the next open finds no database and runs onCreate again.
    isReady = false;
    isNewCreate = true;
    deleteDatabaseFile();
  }

  public void logDatabaseStatus()
  {
    Logger2.i(TAG, getName() + " Database status: " + dbStatus);
    logTableStatus2();
  }

  /**
   * Holds read-only content shipped as an app asset. Its schema comes from the copied file, not
   * from createSchema.
   */
  public static final class BuiltInDatabaseHelper extends DatabaseOpenHelperBase
  {

    private static final String BUILT_IN_DATABASE_NAME = "youcammakeup.sqlite";
    private static final String BUILT_IN_CONTENT_VERSION = "5.12.0";

    public BuiltInDatabaseHelper(Context context)
    {
      super(context, BUILT_IN_DATABASE_NAME, new BuiltInCorruptionHandler());
    }

    public static void reimportBuiltinDatabase()
    {
      importBuiltinDatabaseFile();
    }

    @Override
    public final String getName()
    {
      return "BuiltIn";
    }

    @Override
    public final void createSchema(SQLiteDatabase db)
    {
    // the built-in database is copied from assets, so no schema is created here
    }

    @Override
    public final void constructData(SQLiteDatabase db)
    {
    }

    @Override
    public final void resetDatabase()
    {
      recreate();
      // Deletes the files, then copies the asset again, so the retry opens a fresh copy.
      importBuiltinDatabaseFile();
    }

    @Override
    public final void addDBStatus2()
    {
      // Copies the asset before the open inside super.addDBStatus2, so that open sees the packaged
      // file rather than creating an empty one.
      if (!getDatabaseFile().exists() || isAppVersionChanged())
      {
        importBuiltinDatabaseFile();
      }
      super.addDBStatus2();
    }

    @Override
    public final void recreate()
    {
      super.recreate();
      // Clearing the stored version makes isAppVersionChanged return true, so the next
      // addDBStatus2 imports the asset again.
      QuickLaunchSettings.setBuiltInContentVersion("");
    }

    @Override
    public final void onOpen(SQLiteDatabase db)
    {
      super.onOpen(db);
      // A failed integrity check throws after the open, which sends the wrappers into their
      // reset-and-retry path.
      if (!db.isDatabaseIntegrityOk())
      {
        throw new IntegrityException();
      }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
      // The asset is never migrated, so its stored version must equal databaseVersion.
      throw new IllegalStateException("Built-in DB is out-of-date, oldVersion: " + oldVersion + ", newVersion: " + newVersion);
    }

    public static void importBuiltinDatabaseFile()
    {
      File file = SdkApplication.getInstance().getDatabasePath(BUILT_IN_DATABASE_NAME);
      // Old files, journals included, are removed before the copy so no stale journal is applied
      // to the new file.
      removeDatabase(file);
      file.getParentFile().mkdirs();
      Logger2.d(TAG, "importBuiltinDatabaseFile Target: " + file.getPath());
      InputStream in = null;
      FileOutputStream out = null;
      try
      {
        in = AssetLoader.openAsset(SdkApplication.getInstance(), "makeup/" + BUILT_IN_DATABASE_NAME);
        out = new FileOutputStream(file);
        FileUtils.copy(in, out);
        // The version is recorded only after the copy completes. A failed copy leaves the previous
        // stored value, which recreate and resetDatabase clear first.
        QuickLaunchSettings.setBuiltInContentVersion(BUILT_IN_CONTENT_VERSION);
      }
      catch (Throwable throwable)
      {
        throw ExceptionWrapper.wrap(throwable);
      }
      finally
      {
        // Both streams are closed whether the copy succeeds or fails.
        IoUtils.closeAll(in, out);
      }
      Logger2.d(TAG, "copy default database successfully!");
    }
  }

  /**
   * Holds data written at runtime. Resetting only deletes the files, so the retry runs onCreate
   * and gets empty tables.
   */
  public static final class LiveDatabaseHelper extends DatabaseOpenHelperBase
  {

    private static final String LIVE_DATABASE_NAME = "youcammakeup-live.sqlite";

    public LiveDatabaseHelper(Context context)
    {
      super(context, LIVE_DATABASE_NAME, new LiveCorruptionHandler());
    }

    @Override
    public final String getName()
    {
      return "Live";
    }

    @Override
    public final void createSchema(SQLiteDatabase db)
    {
      for (DatabaseSchema.TableDefinition table : DatabaseSchema.TableDefinition.values())
      {
        // Each table is created before its indexes, all inside onCreate's transaction.
        db.execSQL(table.createTableCommand);
        for (String index : table.createIndexCommand)
        {
          db.execSQL(index);
        }
      }
    }

    @Override
    public final void constructData(SQLiteDatabase db)
    {
    }

    @Override
    public final void resetDatabase()
    {
      recreate();
    }

    @Override
    public final void onOpen(SQLiteDatabase db)
    {
      super.onOpen(db);
      if (!db.isDatabaseIntegrityOk())
      {
        throw new IntegrityException();
      }
    }
  }

  public static abstract class ErrorHandlerBase implements DatabaseErrorHandler
  {

    public final DatabaseErrorHandler defaultErrorHandler = new DefaultDatabaseErrorHandler();

    public abstract void onCorrupted();

    @Override
    public final void onCorruption(SQLiteDatabase db)
    {
      // Runs the framework's default corruption handling before the subclass hook.
      defaultErrorHandler.onCorruption(db);
      onCorrupted();
    }
  }

  public static class UnionDatabaseHelper extends DatabaseOpenHelperBase
  {

    /**
     * Built in the static initializer, so the first use of this class constructs the helpers and
     * captures the application context.
     */
    public static final UnionDatabaseHelper INSTANCE;

    static
    {
      Tracing.TraceSpan traceSpan = Tracing.begin(TAG, " - construct Union INSTANCE");
      INSTANCE = new UnionDatabaseHelper(SdkApplication.getInstance());
      traceSpan.close();
    }

    public BuiltInDatabaseHelper builtInHelper;
    public LiveDatabaseHelper liveHelper;

    public UnionDatabaseHelper(Context context)
    {
      // A null name gives an in-memory database, and a null error handler leaves corruption
      // handling to the framework.
      super(context, null, null);
      builtInHelper = new BuiltInDatabaseHelper(context);
      liveHelper = new LiveDatabaseHelper(context);
      // Starts not ready and marked new, matching what recreate sets.
      isReady = false;
      isNewCreate = true;
    }

    @Override
    public final String getName()
    {
      return "Union";
    }

    @Override
    public final void createSchema(SQLiteDatabase db)
    {
    }

    public static String buildSelectQuery(String tableName, String builtInTable)
    {
      // The first argument is the schema alias. For example ("Live", "SkuSet") gives SELECT * FROM
      // 'Live'.'SkuSet'.
      return "SELECT * FROM '" + tableName + "'.'" + builtInTable + "'";
    }

    public static void attachDatabase(SQLiteDatabase db, String fileName, String databaseName)
    {
      // Attaches the file from the app's database directory under the given alias.
      db.execSQL("ATTACH DATABASE '" + SdkApplication.getInstance().getDatabasePath(fileName) + "' AS '" + databaseName + "'");
    }

    @Override
    public final void resetDatabase()
    {
    }

    @Override
    public synchronized void close()
    {
      // Closes the child helpers before the union connection.
      builtInHelper.close();
      liveHelper.close();
      super.close();
    }

    @Override
    public final void constructData(SQLiteDatabase db)
    {
      // Opening both children first makes sure their files exist, with the built-in asset copied
      // if needed, before they are attached.
      builtInHelper.addDBStatus2();
      liveHelper.addDBStatus2();

      final String builtInDbName = "BuiltIn";
      final String liveDbName = "Live";
      // These aliases must match the names checked by getLiveTableName.
      attachDatabase(db, BuiltInDatabaseHelper.BUILT_IN_DATABASE_NAME, builtInDbName);
      attachDatabase(db, LiveDatabaseHelper.LIVE_DATABASE_NAME, liveDbName);
      for (DatabaseSchema.TableDefinition table : DatabaseSchema.TableDefinition.values())
      {
        String tableName = table.tableName;
        // Each table becomes a temp view with live rows first, then built-in rows. The in-memory
        // database starts empty on each open, so the views are rebuilt every time.
        db.execSQL("CREATE TEMP VIEW '" + tableName + "' AS " + buildSelectQuery(liveDbName, tableName) + " UNION ALL " + buildSelectQuery(builtInDbName,
            tableName));
      }
    }

    public DatabaseOpenHelperBase getLiveHelper()
    {
      return liveHelper;
    }

    // The SKU tables live in the live database file.
    public DatabaseOpenHelperBase getSkuDatabaseHelper()
    {
      return liveHelper;
    }

    @Override
    public final void logDatabaseStatus()
    {
      // Logs the two file-backed helpers before the union.
      builtInHelper.logDatabaseStatus();
      liveHelper.logDatabaseStatus();
      super.logDatabaseStatus();
    }
  }

  /**
   * Extending SQLiteException lets the open wrappers and callers catch all of these as database
   * errors.
   */
  public static final class UpgradeFailedException extends SQLiteException
  {

    public UpgradeFailedException(Throwable cause)
    {
      super("Database table upgrade failed!", cause);
    }
  }

  public static final class IntegrityException extends SQLiteException
  {
    public IntegrityException()
    {
      super("Database isn't integrity!");
    }
  }

  public static final class ConstructFailedException extends SQLiteException
  {

    public ConstructFailedException(Throwable cause)
    {
      super("Database data construct failed!", cause);
    }
  }

}
