/*
 * Stores MappingRow records in one SQLite table of five text columns and serves lookups over it
 * through a shared helper instance. insert splits the rows into multi-row INSERT statements inside
 * one transaction. When an attempt fails, it retries the whole list with smaller chunks. Reads go
 * through queryFirst for single rows, queryByColumn for IN-list lookups and queryByType, and all
 * of them turn cursor rows into MappingRow through readRow. Read errors are logged and become
 * empty results rather than exceptions.
 */
package app.mapping;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.common.AppContext;
import app.db.DbUtils;
import app.prefs.CollectionUtils;
import app.prefs.ExceptionWrapper;
import app.prefs.Logger2;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import com.renvivel.thirdparty.com.google.common.base.Optional;

import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import com.renvivel.thirdparty.com.google.common.collect.Lists;

public final class ProductMappingDatabase extends SQLiteOpenHelper {
  /**
   * Returns the instance held by InstanceHolder, which the JVM builds on first use of that holder
   * class. The public constructor still lets other code create separate helpers.
   */
  public static ProductMappingDatabase getInstance() {
    return ProductMappingDatabase.InstanceHolder.INSTANCE;
  }

  public ProductMappingDatabase() {
    super(AppContext.getContext(), "PRODUCT_MAPPING", null, /* version */ 1);
  }

  @Override
  public void onCreate(SQLiteDatabase sqLiteDatabase) {
    // Every column is NOT NULL with an empty-string default. The UNIQUE clause over all five
    // columns, with ON CONFLICT IGNORE, turns an insert of an already stored row into a silent
    // no-op.
    sqLiteDatabase.execSQL(
        "CREATE TABLE ProductMapping("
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
    // A null or empty list is logged and returns before the writable database is opened.
    if (CollectionUtils.isEmpty(idRows)) {
      Logger2.warn("ProductMappingDatabase", "[insert] insert value is empty");
      return;
    }
    SQLiteDatabase db = getWritableDatabase();
    // Retry with smaller batches when a multi-row insert fails.
    for (int rowLimit : ROW_LIMITS) {
      try {
        // Each attempt runs in its own transaction that rolls back on failure, so a failed 500-row
        // attempt leaves no rows behind. For 1200 rows the chunks are 500, 500, 200, then 250 four
        // times plus 200.
        insertRows(idRows, db, rowLimit);
        return;
      } catch (Throwable ignored) {
      }
    }
    // Final attempt at 125 rows per statement. Unlike the earlier attempts, a failure here reaches
    // the caller.
    insertRows(idRows, db, 125);
  }

  public boolean clear() {
    SQLiteDatabase db = getWritableDatabase();
    // The delete commits only once setTransactionSuccessful has run, and endTransaction in finally
    // either commits or rolls back. The method returns false only when the delete threw.
    db.beginTransaction();
    try {
      db.delete("ProductMapping", null, null);
      db.setTransactionSuccessful();
      return true;
    } catch (Throwable e) {
      Logger2.error("ProductMappingDatabase", "clear", e);
    } finally {
      db.endTransaction();
    }
    return false;
  }

  public Optional<MappingRow> findByProductId(String productId) {
    Objects.requireNonNull(productId, "productId can't be null");
    // If several rows share this productId, queryFirst returns whichever one SQLite yields first,
    // because no order is given.
    return queryFirst("productId=?", new String[] {productId});
  }

  public Optional<MappingRow> findBySkuGuidAndSkuItemGuid(String skuGuid, String skuItemGuid) {
    Objects.requireNonNull(skuGuid, "skuGuid can't be null");
    Objects.requireNonNull(skuItemGuid, "skuItemGuid can't be null");
    return queryFirst("skuGuid=? AND skuItemGuid=?", new String[] {skuGuid, skuItemGuid});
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

  public List<MappingRow> readByType(String type) {
    return queryByType(type);
  }

  public List<MappingRow> findByProductIds(List<String> productIds) {
    return queryByColumn("productId", productIds);
  }

  public List<MappingRow> findBySkuItemGuids(List<String> skuItemGuids) {
    return queryByColumn("skuItemGuid", skuItemGuids);
  }

  public List<MappingRow> findByShadeIds(List<String> shadeIds) {
    return queryByColumn("shadetId", shadeIds);
  }

  public List<MappingRow> queryByColumn(String column, List<String> values) {
    Objects.requireNonNull(column, "columnName can't be null");
    Objects.requireNonNull(values, "ids can't be null");

    SQLiteDatabase db = getReadableDatabase();
    // DbUtils.escapeAndJoin joins the values into the IN list and no selection arguments are
    // bound, so the whole filter sits in the SQL text, e.g. shadetId IN (...).
    String where = column + " IN (" + DbUtils.escapeAndJoin(values) + ")";
    try {
      try (Cursor c =
          db.query(
              /* table= */ "ProductMapping",
              /* columns= */ null,
              /* where= */ where,
              /* selectionArg= */ null,
              /* group by= */ null,
              /* having= */ null,
              /* order by= */ null,
              null)) {
        if (!c.moveToFirst()) {
          return Collections.emptyList();
        }

        ImmutableList.Builder<MappingRow> b = ImmutableList.builder();
        do {
          b.add(readRow(c));
        } while (c.moveToNext());
        return b.build();
      }
    } catch (Throwable e) {
      // Any failure is logged with the column and values and ends as an empty list, so an empty
      // result covers both no matches and a failed query.
      Logger2.error("ProductMappingDatabase", "get " + column + " failed. ids=" + values, e);
    }

    return Collections.emptyList();
  }

  /**
   * Per-statement row counts that insert tries in order before its final 125-row attempt.
   */
  public static final List<Integer> ROW_LIMITS = ImmutableList.of(500, 250);

  public static MappingRow readRow(Cursor c) {
    // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing. The schema's
    // NOT NULL columns keep these values non-null, as the MappingRow constructor requires.
    String type = c.getString(c.getColumnIndexOrThrow("type"));
    String skuGuid = c.getString(c.getColumnIndexOrThrow("skuGuid"));
    String productId = c.getString(c.getColumnIndexOrThrow("productId"));
    String skuItemGuid = c.getString(c.getColumnIndexOrThrow("skuItemGuid"));
    String shadetId = c.getString(c.getColumnIndexOrThrow("shadetId"));
    return new MappingRow(type, skuGuid, productId, skuItemGuid, shadetId);
  }

  private List<MappingRow> queryByType(String type) {
    // Unlike queryByColumn, the type is bound as a selection argument. A null type throws before
    // the database is opened.
    Objects.requireNonNull(type, "type can't be null");

    SQLiteDatabase db = getReadableDatabase();
    try {
      try (Cursor c =
          db.query(
              /* table= */ "ProductMapping",
              /* columns= */ null,
              /* where= */ "type=?",
              /* selectionArg= */ new String[] {type},
              /* group by= */ null,
              /* having= */ null,
              /* order by= */ null,
              null)) {
        if (!c.moveToFirst()) {
          return Collections.emptyList();
        }

        ImmutableList.Builder<MappingRow> b = ImmutableList.builder();
        do {
          b.add(readRow(c));
        } while (c.moveToNext());
        return b.build();
      }
    } catch (Throwable e) {
      Logger2.error("ProductMappingDatabase", "get type=" + type, e);
    }
    return Collections.emptyList();
  }

  public Optional<MappingRow> queryFirst(String selection, String[] selectionArgs) {
    SQLiteDatabase db = getReadableDatabase();
    try {
      // The limit of "1" caps the cursor at one row. With no ORDER BY, the row chosen among
      // several matches is whichever SQLite returns first.
      try (Cursor c =
          db.query(
              /* table= */ "ProductMapping",
              /* columns= */ null,
              /* where= */ selection,
              /* selectionArg= */ selectionArgs,
              /* group by= */ null,
              /* having= */ null,
              /* order by= */ null,
              /* limit= */ "1")) {
        if (!c.moveToFirst()) {
          return Optional.absent();
        }

        return Optional.of(
            readRow(c));
      }
    } catch (Throwable e) {
      // Errors are logged with the selection and its arguments and reported as absent, the same as
      // no match.
      Logger2.error(
          "ProductMappingDatabase",
          "get selection=" + selection + " selectionArgs=" + Arrays.asList(selectionArgs),
          e);
    }

    return Optional.absent();
  }

  public static void insertRows(List<MappingRow> idRows, SQLiteDatabase db, int rowLimit) {
    // One transaction covers every chunk, so endTransaction commits only when all statements ran.
    // Any failure rolls back the whole list and is rethrown through ExceptionWrapper.wrap.
    db.beginTransaction();
    try {
      Logger2.debug(
          "ProductMappingDatabase",
          "[tryToInsert] idRows.size()=" + idRows.size() + ", rowLimit=" + rowLimit);
      // Lists.partition gives consecutive sublists of at most rowLimit rows, so 600 rows at 250
      // become 250, 250 and 100.
      for (List<MappingRow> sub : Lists.partition(idRows, rowLimit)) {
        Logger2.debug("ProductMappingDatabase", "[tryToInsert] partial size=" + sub.size());
        StringBuilder sb = new StringBuilder();
        sb.append("INSERT INTO ProductMapping VALUES ");
        Iterator<MappingRow> it = sub.iterator();
        while (it.hasNext()) {
          MappingRow idRow = it.next();
          idRow.appendValues(sb);
          if (it.hasNext()) {
            sb.append(",");
          }
        }
        db.execSQL(sb.toString());
      }
      db.setTransactionSuccessful();
      Logger2.debug("ProductMappingDatabase", "[tryToInsert] done");
    } catch (Throwable t) {
      Logger2.error("ProductMappingDatabase", "[tryToInsert] failed. rowLimit=" + rowLimit, t);
      throw ExceptionWrapper.wrap(t);
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Holder class that defers building the instance until InstanceHolder is first accessed, rather
   * than when ProductMappingDatabase loads.
   */
  public static final class InstanceHolder {
    public static final ProductMappingDatabase INSTANCE = new ProductMappingDatabase();
  }
}
