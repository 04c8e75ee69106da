/*
 * Stores a row per id in a SQLite table, holding when that SKU or look id was last used along with
 * its folder path and folder size, and reads the rows back by type. One lazily created instance
 * from the holder class owns the database file. onCreate builds the table plus an index on KeyId,
 * and version 1 has no upgrade steps. getIdUsages maps each row to an IdUsageRecord, converting
 * the stored type text with IdType.fromValue.
 */
package com.renvivel.perfectlib.hc.database.velvatra;


import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.common.AppContext;

import com.renvivel.thirdparty.com.google.common.base.MoreObjects;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;

import app.prefs.Logger2;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import app.concurrent.ThreadGuard;

/**
 * Keeps id usage records, i.e. the timestamp at which an id was most recently used.
 */
@Deprecated
@SuppressWarnings("WeakerAccess")
public final class IdUsageDatabase extends SQLiteOpenHelper {

    /**
     * The holder class is initialised only on first access, which is the first getInstance call,
     * and class initialisation creates INSTANCE exactly once.
     */
    public static final class InstanceHolder {
        public static final IdUsageDatabase INSTANCE = new IdUsageDatabase();
    }

    public static IdUsageDatabase getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final String NAME = "VELVATRA_ID_USAGE_DATABASE";
    private static final int VERSION = 1;

    public IdUsageDatabase() {
        super(AppContext.getContext(), NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // KeyId is the primary key, so each id has at most one row; text columns default to the
        // empty string and numeric columns to 0.
        db.execSQL("CREATE TABLE IdUsage("
                + "KeyId TEXT PRIMARY KEY NOT NULL DEFAULT '',"
                + "ValueTimestamp INTEGER DEFAULT 0,"
                + "ValueType TEXT NOT NULL DEFAULT '',"
                + "ValueFolderPath TEXT NOT NULL DEFAULT '',"
                + "ValueFolderSizeInByte INTEGER DEFAULT 0"
                + ");");
        db.execSQL("CREATE INDEX KeyIdIndex ON IdUsage(KeyId)");
    }

    /**
     * Empty because only VERSION 1 exists; raising VERSION without adding steps here leaves
     * existing tables unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public enum IdType {
        SKU("sku"),
        LOOK("look");

        final String value;

        IdType(String value) {
            this.value = value;
        }

        /**
         * Matches case-insensitively, so "LOOK" gives LOOK; null or unknown text throws
         * AssertionError.
         */
        public static IdType fromValue(String value) {
            for (IdType type : IdType.values()) {
                if (type.value.equalsIgnoreCase(value)) {
                    return type;
                }
            }
            throw new AssertionError("Unknown type=" + value);
        }
    }

    public static final class IdUsageRecord {
        public String id;
        public long timestamp;
        public IdType type;
        public String folderPath;
        public long folderSizeInByte;

        /**
         * id, type and folderPath must be non-null or a NullPointerException is thrown; the fields
         * remain public and writable afterwards.
         */
        public IdUsageRecord(String id, long timestamp, IdType type, String folderPath, long folderSizeInByte) {
            this.id = Objects.requireNonNull(id, "id can't be null");
            this.timestamp = timestamp;
            this.type = Objects.requireNonNull(type, "type can't be null");
            this.folderPath = Objects.requireNonNull(folderPath, "folderPath can't be null");
            this.folderSizeInByte = folderSizeInByte;
        }

        public String getId() {
            return id;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getFolderPath() {
            return folderPath;
        }

        public long getFolderSizeInByte() {
            return folderSizeInByte;
        }

        @Override
        public String toString() {
            return MoreObjects.toStringHelper(IdUsageRecord.class)
                    .add("id", id)
                    .add("timestamp", timestamp)
                    .add("type", type.value)
                    .add("folderPath", folderPath)
                    .add("folderSizeInByte", folderSizeInByte)
                    .toString();
        }
    }

    /**
     * @param type id type
     * @return a non-null List containing the id usage records of the given type.
     */
    public List<IdUsageRecord> getIdUsages(IdType type) {
        ThreadGuard.check();

        // This runs outside the try block, so a null type propagates as NullPointerException
        // instead of becoming an empty list.
        Objects.requireNonNull(type, "type can't be null");

        SQLiteDatabase db = getReadableDatabase();
        // try-with-resources closes the cursor on every path, including the early return and
        // exceptions.
        try (Cursor cursor = db.query("IdUsage", null, "ValueType=?", new String[]{type.value}, null, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return Collections.emptyList();
            }
            ImmutableList.Builder<IdUsageRecord> builder = ImmutableList.builder();
            do {
                final String keyId = cursor.getString(cursor.getColumnIndexOrThrow("KeyId"));
                final long valueTimestamp = cursor.getLong(cursor.getColumnIndexOrThrow("ValueTimestamp"));
                final String valueType = cursor.getString(cursor.getColumnIndexOrThrow("ValueType"));
                final String valueFolderPath = cursor.getString(cursor.getColumnIndexOrThrow("ValueFolderPath"));
                final long valueFolderSizeInByte = cursor.getLong(cursor.getColumnIndexOrThrow("ValueFolderSizeInByte"));
                // An unrecognised stored type throws AssertionError here; the catch below then
                // drops every row built so far.
                builder.add(new IdUsageRecord(keyId, valueTimestamp, IdType.fromValue(valueType), valueFolderPath, valueFolderSizeInByte));
            } while (cursor.moveToNext());
            return builder.build();
        } catch (Throwable t) {
            Logger2.error("IdUsageDatabase", "get type="+type.name(), t);
            return Collections.emptyList();
        }
    }
}
