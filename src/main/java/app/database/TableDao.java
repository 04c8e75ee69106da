/*
 * Generic table access for one model type T on the table in tableName. Subclasses supply
 * fromCursor and toContentValues to map rows, and this class builds the queries, deletes, updates
 * and replaces. Static helpers take a raw table name. Instance methods check their arguments, call
 * ThreadGuard.check, log any failure and rethrow it through ExceptionWrapper. Reads open a
 * distinct query, walk the cursor row by row and close it in finally, while writes go through
 * replaceRow, which replaceAll batches in one transaction.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.perfectlib.hc.YMKDatabase;

import app.db.DbUtils;
import app.io.IoUtils;
import app.prefs.ExceptionWrapper;
import app.prefs.Logger2;
import com.renvivel.thirdparty.com.google.common.base.Joiner;
import com.renvivel.thirdparty.com.google.common.collect.FluentIterable;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;

import java.sql.SQLDataException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import app.concurrent.ThreadGuard;

public abstract class TableDao<T> {
    public final String tag;
    /**
     * Projection for getByTextColumn, so fromCursor can count on these columns being in its
     * cursor.
     */
    public final String[] columns;
    public final String tableName;

    public TableDao(final String tag, final String tableName, final String[] columns) {
        // requireNonNull makes construction fail at once on null, not at the first query.
        this.tag = Objects.requireNonNull(tag);
        this.tableName = Objects.requireNonNull(tableName);
        this.columns = Objects.requireNonNull(columns);
    }

    @Nonnull
    public static String columnEqualsPlaceholder(@Nonnull final String column) {
        // For example, "GUID" becomes "GUID=?", which expects exactly one selection argument.
        return String.format("%s=?", column);
    }

    @SuppressWarnings("SameParameterValue")
    public static int deleteByColumn(final SQLiteDatabase db, final String table, final String column, final String value) {
        ThreadGuard.check();
        // getClass on a null reference throws NullPointerException, so these calls act as null
        // checks.
        db.getClass();
        table.getClass();
        column.getClass();
        value.getClass();
        // The table name passes through YMKDatabase.executeForString before use. The result is the
        // number of rows deleted, zero when none match.
        return db.delete(YMKDatabase.executeForString(db, table), columnEqualsPlaceholder(column), new String[]{value});
    }

    public static void deleteAllRows(@Nonnull final SQLiteDatabase db,@Nonnull final String table) {
        ThreadGuard.check();
        db.getClass();
        // A null where clause deletes every row of the table.
        db.delete(YMKDatabase.executeForString(db, table), null, null);
    }

    public static int readInt(@Nonnull final Cursor cursor,@Nonnull final String column) {
        // getColumnIndex gives -1 for a column not in the cursor, so the column must be part of
        // the query's projection.
        return cursor.getInt(cursor.getColumnIndex(column));
    }

    public static long readLong(@Nonnull final Cursor cursor,@Nonnull final String column) {
        return cursor.getLong(cursor.getColumnIndex(column));
    }

    public static String readString(@Nonnull final Cursor cursor,@Nonnull final  String column) {
        cursor.getClass();
        column.getClass();
        return cursor.getString(cursor.getColumnIndex(column));
    }

    public static void replaceRow(@Nonnull final SQLiteDatabase db, @Nonnull final String table,
                                  @Nonnull final ContentValues values) {
        ThreadGuard.check();
        db.getClass();
        table.getClass();
        values.getClass();
        // replaceOrThrow returns the row id, or -1 on failure. The -1 case is turned into a
        // wrapped SQLDataException so that callers see it as an exception.
        if (db.replaceOrThrow(YMKDatabase.executeForString(db, table), null, values) == -1) throw ExceptionWrapper.wrap(new SQLDataException("Can't insert or replace data."));
    }

    public static Cursor queryColumns(@Nonnull final SQLiteDatabase db, @Nonnull final String table,
                                      @Nonnull final String[] columns, @Nullable final String[] sels, @Nullable final String[] selArgs) {
        db.getClass();
        table.getClass();
        columns.getClass();
        // Each entry of sels is mapped through StringFunctionAdapter, and the results are joined
        // with " AND ". Two entries therefore yield "first AND second", bound in order to selArgs.
        // The table is used as given, and true asks for distinct rows.
        return db.query(true, table, columns, sels == null ? null : FluentIterable.from(sels).transform(StringFunctionAdapter.getInstance()).join(Joiner.on(" AND ")), selArgs, null, null, null, null);
    }

    public void updateByTextColumn(@Nonnull final SQLiteDatabase db, @Nonnull final ContentValues values, @Nonnull final String column, @Nonnull final String value) {
        ThreadGuard.check();
        db.getClass();
        column.getClass();
        value.getClass();
        try {
            // update returns how many rows changed, and that count is logged below. Zero means no
            // row matched value.
            final int count = db.update(YMKDatabase.executeForString(db, this.tableName), values, columnEqualsPlaceholder(column), new String[]{value});
            Logger2.info(tag, String.format("[updateByTextColumn] column=%s, value=%s, count=%s", column, value, count));
        } catch (Throwable ex) {
            Logger2.error(tag, "[updateByTextColumn] failed", ex);
            // The error is logged first, then rethrown, so the caller still sees the failure.
            throw ExceptionWrapper.wrap(ex);
        }
    }

    public final void deleteByTextColumn(@Nonnull final SQLiteDatabase db, @Nonnull final String column, @Nonnull final String value) {
        ThreadGuard.check();
        db.getClass();
        column.getClass();
        value.getClass();
        try {
            // Delegating to the static helper sends the table name through the same
            // executeForString path.
            int count = deleteByColumn(db, tableName, column, value);
            Logger2.info(tag, String.format("[deleteByTextColumn] column=%s, value=%s, count=%s", column, value, count));
        } catch (Throwable ex) {
            Logger2.error(tag, "[deleteByTextColumn] failed", ex);
            throw ExceptionWrapper.wrap(ex);
        }
    }

    public final void deleteAll(@Nonnull final SQLiteDatabase db) {
        ThreadGuard.check();
        db.getClass();
        try {
            deleteAllRows(db, this.tableName);
        } catch (Throwable ex) {
            Logger2.error(this.tag, "[deleteAll] failed", ex);
            throw ExceptionWrapper.wrap(ex);
        }
    }

    @Nonnull
    public final List<Long> getLongColumnByTextColumn(@Nonnull final SQLiteDatabase db,
                                                      @Nonnull final String column, @Nullable final String textColumn, @Nullable final String value) {
        ThreadGuard.check();
        db.getClass();
        column.getClass();
        Cursor c = null;
        try {
            // An empty projection makes Android's query builder select every column, so the
            // requested column is present. A null textColumn drops the filter and reads the whole
            // table.
            c = queryByTextColumn(db, new String[0], textColumn, value);
            // An invalid cursor gives an empty immutable list, and finally still closes the
            // cursor.
            if (!DbUtils.isCursorValid(c)) return Collections.emptyList();

            final List<Long> textList = new ArrayList<>();
            do {
                // The do-while reads the current row first, then advances until moveToNext reports
                // no more rows.
                textList.add(c.getLong(c.getColumnIndex(column)));
            } while (c.moveToNext());
            return textList;
        } catch (Throwable ex) {
            Logger2.error(tag, "[getTextColumnByTextColumn] failed", ex);
            throw ExceptionWrapper.wrap(ex);
        } finally {
            // Runs on every path, including the early return and a thrown exception.
            IoUtils.closeQuietly(c);
        }
    }

    @Nonnull
    public final Cursor queryByTextColumn(@Nonnull final SQLiteDatabase db,
                                          @Nonnull final String[] columns, @Nullable final String column, @Nullable final String value) {
        // For example, column "GUID" and value "x" give WHERE GUID=? with args ["x"]. A null
        // column drops the WHERE clause, and true asks for distinct rows.
        return db.query(true, tableName, columns,
                column == null ? null : columnEqualsPlaceholder(column),
                value == null ? null : new String[]{value},
                null, null, null, null);
    }

    public Cursor query(@Nonnull final SQLiteDatabase db, @Nonnull final String[] columns, @Nullable final String[] sels, @Nullable final String[] selArgs) {
        db.getClass();
        columns.getClass();
        // Same as the static queryColumns, bound to this DAO's own table.
        return queryColumns(db, this.tableName, columns, sels, selArgs);
    }

    @Nonnull
    public final List<String> getTextColumnByTextColumn(@Nonnull final SQLiteDatabase db,
                                                        @Nonnull final String column, @Nullable final String textColumn, @Nullable final String value) {
        ThreadGuard.check();
        db.getClass();
        column.getClass();
        Cursor c = null;
        try {
            c = queryByTextColumn(db, new String[0], textColumn, value);
            if (!DbUtils.isCursorValid(c)) return Collections.emptyList();

            final List<String> textList = new ArrayList<>();
            // Same walk as the long variant, reading each row's value as a string.
            do textList.add(c.getString(c.getColumnIndex(column)));
            while (c.moveToNext());
            return textList;
        } catch (Throwable ex) {
            Logger2.error(tag, "[getTextColumnByTextColumn] failed", ex);
            throw ExceptionWrapper.wrap(ex);
        } finally {
            IoUtils.closeQuietly(c);
        }
    }

    @Nonnull
    public final List<T> listFromCursor(@Nullable final Cursor c) {
        // The cursor is not closed here; the caller owns it, as getByTextColumn shows by closing
        // it in finally.
        if (!DbUtils.isCursorValid(c)) return Collections.emptyList();
        final ImmutableList.Builder<T> list = ImmutableList.builder();
        // fromCursor runs once per row while the cursor is on that row.
        do list.add(fromCursor(c));
        while (c.moveToNext());
        return list.build();
    }

    @Nonnull
    public abstract T fromCursor(@Nonnull final Cursor c);

    @Nonnull
    public final List<T> getByTextColumn(@Nonnull final SQLiteDatabase db, @Nonnull final String column, @Nonnull final String value) {
        ThreadGuard.check();
        db.getClass();
        column.getClass();
        value.getClass();
        Cursor c = null;
        try {
            // Uses the columns field as the projection, so fromCursor sees exactly those columns.
            c = queryByTextColumn(db, columns, column, value);
            return listFromCursor(c);
        } catch (Throwable ex) {
            Logger2.error(tag, "[getByTextColumn] failed", ex);
            throw ExceptionWrapper.wrap(ex);
        } finally {
            IoUtils.closeQuietly(c);
        }
    }

    public final void insertOrReplace(@Nonnull final SQLiteDatabase db, @Nonnull final T model) {
        ThreadGuard.check();
        db.getClass();
        model.getClass();
        try {
            // The subclass's toContentValues supplies the row, and a REPLACE deletes any row with
            // a clashing unique key before inserting.
            replaceRow(db, tableName, toContentValues(model));
        } catch (Throwable ex) {
            Logger2.error(tag, "[insertOrReplace] failed", ex);
            throw ExceptionWrapper.wrap(ex);
        }
    }

    public final void replaceAll(@Nonnull final SQLiteDatabase db, @Nonnull final List<T> models) {
        ThreadGuard.check();
        db.getClass();
        models.getClass();
        // All models are written in a single transaction, so the batch commits or rolls back as a
        // whole.
        db.beginTransaction();
        try {
            // The first model that fails throws out of the loop and skips
            // setTransactionSuccessful, so endTransaction rolls back the rows written before it.
            // An empty list commits nothing.
            for (final T model : models) insertOrReplace(db, model);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Maps a model to column values for replaceRow; its keys must be column names of tableName.
     */
    @Nonnull
    public abstract ContentValues toContentValues(@Nonnull final T model);
}
