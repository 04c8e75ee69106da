/*
 * Provides static SQLite helpers for schema checks, row counting and lookups, quoted IN-clause
 * building and transaction wrapping. isCursorValid is the shared gate: it moves a cursor to its
 * first row, so callers read that row before calling moveToNext. Every query helper closes its
 * cursor in a finally block through IoUtils.closeQuietly. runTaskInTransaction adapts a Runnable
 * through RunnableCallable so that it shares runInTransaction's commit-or-rollback path.
 */
package app.db;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import app.io.IoUtils;
import app.prefs.ExceptionWrapper;
import app.prefs.Logger2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import com.renvivel.thirdparty.com.google.common.base.Splitter;

public class DbUtils {

  public static void addColumnIfMissing(SQLiteDatabase db, String table, String column,
                                        String typeDecl) {
    Cursor schemaCursor = null;
    try {
      // The table name is concatenated verbatim, so it must already be a valid identifier.
      schemaCursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
      if (isCursorValid(schemaCursor)) {
        Collection<String> columns = new HashSet<>();
        // do/while is required because isCursorValid has already moved to the first row; a plain
        // while loop would skip that column.
        do {
          String columnFound = schemaCursor.getString(schemaCursor.getColumnIndex("name"));
          columns.add(columnFound);
        } while (schemaCursor.moveToNext());
        if (!columns.contains(column)) {
          db.execSQL("ALTER TABLE " + table + " ADD " + column + " " + typeDecl);
        }
      } else {
        // SQLite returns no rows from table_info for a table that does not exist, so this path is
        // reached.
        throw new SQLiteException("PRAGMA" + " table_info('" + table + "') is invalid");
      }
    } finally {
      IoUtils.closeQuietly(schemaCursor);
    }
  }

  public static String toInClause(Iterable<String> ids) {
    // For example, ids a and b give " IN ('a','b') ", and an empty iterable gives " IN () ".
    String str = " IN (" + escapeAndJoin(ids) + ") ";
    return str;
  }

  public static String toInClauseVarargs(String... ids) {
    String str = " IN (" + escapeAndJoinArray(ids) + ") ";
    return str;
  }

  public static int getRowCount(SQLiteDatabase db, String table) {
    Cursor numberOfRowsCursor = null;
    int count = 0;
    try {
      String rawQuery = "SELECT count(*) FROM " + table;
      numberOfRowsCursor = db.rawQuery(rawQuery, null);
      if (isCursorValid(numberOfRowsCursor)) {
        // The column is looked up by the literal result name that SQLite gives to count(*).
        count = numberOfRowsCursor.getInt(numberOfRowsCursor.getColumnIndex("count(*)"));
      }
    } finally {
      IoUtils.closeQuietly(numberOfRowsCursor);
    }
    return count;
  }

  public static String firstElement(String column) {
    // The getClass calls act as null checks: they throw NullPointerException for a null column or
    // element.
    column.getClass();
    // Takes the text before the first ';', so "a;b" yields "a" and a string without ';' is
    // returned whole.
    List<?> temp = Splitter.on(';').splitToList(column);
    String element = (String) temp.get(0);
    element.getClass();
    return element;
  }

  public static List<String> listTables(SQLiteDatabase db) {
    List<String> tableNames = new ArrayList();
    Cursor cursor = null;
    try {
      cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
      if (isCursorValid(cursor)) {
        do {
          String tableName = cursor.getString(cursor.getColumnIndex("name"));
          tableNames.add(tableName);
        } while (cursor.moveToNext());
      }
    } finally {
      IoUtils.closeQuietly(cursor);
    }
    return tableNames;
  }

  public static boolean recordExists(SQLiteDatabase db, String tableName, String column,
                                     String value) {
    Cursor result = null;
    try {
      String condition = column + "=?";
      String conditionArgs[] = {value};
      // Only the value is bound as an argument; the table and column names are concatenated and
      // must be valid identifiers.
      result = db.rawQuery("SELECT COUNT(*) FROM " + tableName + " WHERE " + condition +
              " LIMIT 1", conditionArgs);
      if (isCursorValid(result)) {
        result.moveToFirst();
        return result.getInt(0) > 0;
      }
      return false;
    } finally {
      IoUtils.closeQuietly(result);
    }
  }

  public static boolean isCursorValid(Cursor cursor) {
    if (cursor == null) {
      Logger2.warn("DBUtility", "[isValid] Cursor is null.");
      return false;
    } else if (cursor.moveToFirst() == false) {
      Logger2.debug("DBUtility", "[isValid] Nothing to query.");
      return false;
    }
    return true;
  }

  public static String escapeAndJoin(Iterable<String> ids) {
    StringBuilder builder = new StringBuilder();
    Iterator<String> iterator = ids.iterator();
    while (iterator.hasNext()) {
      String id = iterator.next();
      // Wraps each id in single quotes and doubles any embedded quote, so a value such as O'Neil
      // becomes 'O''Neil'.
      DatabaseUtils.appendEscapedSQLString(builder, id);
      builder.append(',');
    }
    if (builder.length() > 0) {
      // Removes the trailing comma; empty input leaves an empty string.
      builder.setLength(builder.length() - 1);
    }
    return builder.toString();
  }

  public static String escapeAndJoinArray(String[] ids) {
    StringBuilder builder = new StringBuilder();
    for (String id : ids) {
      DatabaseUtils.appendEscapedSQLString(builder, id);
      builder.append(',');
    }
    if (builder.length() > 0) {
      builder.setLength(builder.length() - 1);
    }
    return builder.toString();
  }

  /**
   * The transaction is marked successful only after task.call returns. Any throwable skips that
   * step, so the endTransaction in finally rolls back, and the throwable is rethrown through
   * ExceptionWrapper.wrap.
   */
  public static <T> T runInTransaction(SQLiteDatabase db, Callable<T> task) {
    db.beginTransaction();
    try {
      T returnValue = task.call();
      db.setTransactionSuccessful();
      return returnValue;
    } catch (Throwable t) {
      throw ExceptionWrapper.wrap(t);
    } finally {
      db.endTransaction();
    }
  }

  public static void runTaskInTransaction(SQLiteDatabase db, Runnable task) {
    runInTransaction(db, new RunnableCallable(task));
  }
}
