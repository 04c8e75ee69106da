/*
 * Keeps a second SQLite table of MappingRow records, with the same five-column schema and
 * duplicate-ignoring unique constraint, and serves single-row lookups from it. insert writes the
 * rows as chunked multi-row INSERT statements in one transaction. When an attempt fails, it
 * retries the whole list at smaller chunk sizes. Every lookup goes through queryFirst, which
 * builds a MappingRow from the first matching row and logs errors before reporting them as absent.
 */
package app.mapping;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.prefs.CollectionUtils;
import app.prefs.ExceptionWrapper;
import app.prefs.Logger2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import com.renvivel.thirdparty.com.google.common.base.Optional;

import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import com.renvivel.thirdparty.com.google.common.collect.Lists;

import app.common.AppContext;

public final class SkuAndShadeIdMappingDatabase extends SQLiteOpenHelper {
  /**
   * Chunk sizes that insert tries in order before a final 125-row attempt, whose failure reaches
   * the caller.
   */
  public static final List<Integer> ROW_LIMITS = ImmutableList.of(500, 250);

  public static SkuAndShadeIdMappingDatabase getInstance() {
    // The instance comes from InstanceHolder, which the JVM initialises on first access.
    return SkuAndShadeIdMappingDatabase.InstanceHolder.INSTANCE;
  }

  public SkuAndShadeIdMappingDatabase() {
    super(AppContext.getContext(), "Sku_ShadeId_Mapping", null, /* version */ 1);
  }

  @Override
  public void onCreate(SQLiteDatabase sqLiteDatabase) {
    // The UNIQUE clause over all five columns, with ON CONFLICT IGNORE, drops an exact repeat of a
    // stored row without error. The NOT NULL columns keep cursor reads non-null for the MappingRow
    // constructor.
    sqLiteDatabase.execSQL(
        "CREATE TABLE SkuAndShadeIdMapping("
            + "type TEXT NOT NULL DEFAULT '',"
            + "skuGuid TEXT NOT NULL DEFAULT '',"
            + "productId TEXT NOT NULL DEFAULT '',"
            + "skuItemGuid TEXT NOT NULL DEFAULT '',"
            + "shadetId TEXT NOT NULL DEFAULT '', "
            + "UNIQUE (type,skuGuid,productId,skuItemGuid,shadetId) ON CONFLICT IGNORE"
            + ");");
  }

  @Override
  public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {}

  public void insert(List<MappingRow> idRows) {
    // Null or empty input is logged and returns before the writable database is opened.
    if (CollectionUtils.isEmpty(idRows)) {
      Logger2.warn("SkuAndShadeIdMappingDatabase", "[insert] insert value is empty");
      return;
    }
    SQLiteDatabase db = getWritableDatabase();
    // Retry with smaller batches when a multi-row insert fails.
    for (int rowLimit : ROW_LIMITS) {
      try {
        // A failed attempt has already rolled back its own transaction, so the next, smaller
        // attempt starts from the same table state. 700 rows go 500+200, then 250+250+200, then
        // 125 five times plus 75.
        insertRows(idRows, db, rowLimit);
        return;
      } catch (Throwable ignored) {
      }
    }
    insertRows(idRows, db, 125);
  }

  public boolean clear() {
    Logger2.debug("SkuAndShadeIdMappingDatabase", "clear");
    SQLiteDatabase db = getWritableDatabase();
    // The delete commits only after setTransactionSuccessful has run. On an exception,
    // endTransaction rolls back and false is returned.
    db.beginTransaction();
    try {
      db.delete("SkuAndShadeIdMapping", null, null);
      db.setTransactionSuccessful();
      return true;
    } catch (Throwable e) {
      Logger2.error("SkuAndShadeIdMappingDatabase", "clear", e);
    } finally {
      db.endTransaction();
    }
    return false;
  }

  public Optional<MappingRow> findByProductId(String productId) {
    Objects.requireNonNull(productId, "productId can't be null");
    return queryFirst("productId=?", new String[] {productId});
  }

  public Optional<MappingRow> findBySkuItemGuid(String skuItemGuid) {
    Objects.requireNonNull(skuItemGuid, "skuItemGuid can't be null");
    return queryFirst("skuItemGuid=?", new String[] {skuItemGuid});
  }

  public Optional<MappingRow> findBySkuGuid(String skuGuid) {
    Objects.requireNonNull(skuGuid, "skuGuid can't be null");
    return queryFirst("skuGuid=?", new String[] {skuGuid});
  }

  public Optional<MappingRow> findByProductIdAndShadeId(String productId, String shadeId) {
    Objects.requireNonNull(productId, "productId can't be null");
    Objects.requireNonNull(shadeId, "shadetId can't be null");
    return queryFirst("productId=? AND shadetId=?", new String[] {productId, shadeId});
  }

  public Optional<MappingRow> findByShadeId(String shadeId) {
    Objects.requireNonNull(shadeId, "shadetId can't be null");
    return queryFirst("shadetId=?", new String[] {shadeId});
  }

  public Optional<MappingRow> queryFirst(String selection, String[] selectionArgs) {
    SQLiteDatabase db = getReadableDatabase();
    try {
      try (Cursor c =
               db.query(
                   "SkuAndShadeIdMapping",
                   null,
                   selection,
                   selectionArgs,
                   null,
                   null,
                   null,
                   "1")) {
        // With limit "1" and no ORDER BY, several matching rows yield whichever one SQLite returns
        // first.
        if (!c.moveToFirst()) {
          return Optional.absent();
        }
        // Columns are read by name, so the table's column order does not matter here.
        // getColumnIndexOrThrow throws if a column is missing, and that exception lands in the
        // catch below.
        final String type = c.getString(c.getColumnIndexOrThrow("type"));
        final String skuGuid = c.getString(c.getColumnIndexOrThrow("skuGuid"));
        final String productId = c.getString(c.getColumnIndexOrThrow("productId"));
        final String skuItemGuid = c.getString(c.getColumnIndexOrThrow("skuItemGuid"));
        final String shadetId = c.getString(c.getColumnIndexOrThrow("shadetId"));
        return Optional.of(
            new MappingRow(type, skuGuid, productId, skuItemGuid, shadetId));
      }
    } catch (Throwable e) {
      // Any failure is logged and reported as absent, the same as no match.
      Logger2.error(
              "SkuAndShadeIdMappingDatabase",
              "get selection=" + selection + " selectionArgs=" + Arrays.asList(selectionArgs),
              e);
    }

    return Optional.absent();
  }

  public static void insertRows(List<MappingRow> idRows, SQLiteDatabase db, int rowLimit) {
    // All chunks share one transaction, so a failure in any statement undoes the earlier chunks
    // before the error is rethrown through ExceptionWrapper.wrap.
    db.beginTransaction();
    try {
      Logger2.debug(
              "SkuAndShadeIdMappingDatabase",
              "[tryToInsert] idRows.size()=" + idRows.size() + ", rowLimit=" + rowLimit);
      // Lists.partition yields consecutive sublists of at most rowLimit rows, and the last one may
      // be shorter.
      for (List<MappingRow> sub : Lists.partition(idRows, rowLimit)) {
        Logger2.debug("SkuAndShadeIdMappingDatabase", "[tryToInsert] partial size=" + sub.size());
        StringBuilder sb = new StringBuilder();
        sb.append("INSERT INTO SkuAndShadeIdMapping VALUES ");
        Iterator<MappingRow> it = sub.iterator();
        while (it.hasNext()) {
          MappingRow idRow = it.next();
          idRow.appendValues(sb);
          // Commas go only between tuples, giving VALUES ('a',...),('b',...) with none after the
          // last. The statement names no columns, so tuple order must match the table's column
          // order.
          if (it.hasNext()) {
            sb.append(",");
          }
        }
        db.execSQL(sb.toString());
      }
      db.setTransactionSuccessful();
      Logger2.debug("SkuAndShadeIdMappingDatabase", "[tryToInsert] done");
    } catch (Throwable t) {
      Logger2.error("SkuAndShadeIdMappingDatabase", "[tryToInsert] failed. rowLimit=" + rowLimit, t);
      throw ExceptionWrapper.wrap(t);
    } finally {
      db.endTransaction();
    }
  }

  public static final class InstanceHolder {
    public static final SkuAndShadeIdMappingDatabase INSTANCE = new SkuAndShadeIdMappingDatabase();
  }
}
