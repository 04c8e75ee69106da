/*
 * Maps TagItem objects to and from rows of the GenericTag table and adds lookups and deletes keyed
 * on tag type. fromCursor and toContentValues are the two halves of that mapping and use the same
 * five column names. The query and delete methods pass column names and values to helpers
 * inherited from TableDao. A shared instance is exposed for callers.
 */
package app.tags;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.TableDao;
import app.db.DatabaseSchema;
import app.io.IoUtils;
import app.prefs.ExceptionWrapper;
import app.prefs.Logger2;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Maps TagItem rows of the GenericTag table. Column names must stay in step with
 * DatabaseSchema.GenericTagTable.columns.
 */
public final class GenericTagDao extends TableDao {
    public static final GenericTagDao INSTANCE = new GenericTagDao();

    public GenericTagDao() {
        super("GenericTagDao", "GenericTag", DatabaseSchema.GenericTagTable.columns);
    }

    /**
     * Builds a TagItem from the cursor's current row. TagItem rejects a null type, name or image
     * URL. A row where any of these reads back as null therefore throws NullPointerException
     * instead of producing an item.
     */
    @Override
    public final Object fromCursor(Cursor cursor) {
        String type = TableDao.readString(cursor, "Type");
        long id = TableDao.readLong(cursor, "Id");
        String name = TableDao.readString(cursor, "Name");
        String imgUrl = readString(cursor, "ImgURL");
        long tagGroupId = TableDao.readLong(cursor, "TagGroupId");
        return (new TagItem.Builder()).setType(type).setId(id).setName(name).setImgUrl(imgUrl).setTagGroupId(tagGroupId).build();
    }

    /**
     * The entity must be a TagItem, or the cast throws ClassCastException.
     */
    @Override
    public final ContentValues toContentValues(Object entity) {
        TagItem tagItem = (TagItem) entity;
        ContentValues values = new ContentValues();
        values.put("Type", tagItem.getType());
        values.put("Id", tagItem.getId());
        values.put("Name", tagItem.getName());
        values.put("ImgURL", tagItem.getImgUrl());
        values.put("TagGroupId", tagItem.getTagGroupId());
        return values;
    }

    /**
     * Returns the tags whose Type and TagGroupId columns match the given strings. The getClass
     * calls act as null checks and throw before any query runs. The cursor is closed on both
     * paths: after the list is built on success, and in the finally block before the wrapped
     * exception leaves on failure.
     */
    public final List<TagItem> getByTypeAndGroupId(SQLiteDatabase database, String type, String tagGroupId) {
        database.getClass();
        type.getClass();
        tagGroupId.getClass();
        Cursor cursor = null;
        List<TagItem> result;
        try {
            String[] columnNames = this.columns;
            String[] whereColumns = new String[]{"Type", "TagGroupId"};
            String[] whereValues = new String[]{type, tagGroupId};
            cursor = this.query(database, columnNames, whereColumns, whereValues);
            result = this.listFromCursor(cursor);
        } catch (Throwable exception) {
            try {
                Logger2.error("GenericTagDao", "[getByTypeAndGroupId] failed", exception);
                throw ExceptionWrapper.propagate(exception);
            } finally {
                IoUtils.closeQuietly(cursor);
            }
        }

        IoUtils.closeQuietly(cursor);
        return result;
    }

    /**
     * Reads the Id column of rows with the given type. The LinkedHashSet drops repeated ids and
     * keeps the order in which they were first returned.
     */
    public final Set<Long> getIdsByType(SQLiteDatabase database, String type) {
        database.getClass();
        type.getClass();
        return new LinkedHashSet<>(this.getLongColumnByTextColumn(database, "Id", "Type", type));
    }

    /**
     * Deletes the rows of each listed type inside one transaction. If any delete throws,
     * setTransactionSuccessful is skipped and endTransaction rolls all of them back. An empty list
     * commits an empty transaction.
     */
    public final void deleteByTypes(SQLiteDatabase database, List<String> types) {
        database.getClass();
        types.getClass();
        database.beginTransaction();

        try {
            for (String type : types) {
                this.deleteByTextColumn(database, "Type", type);
            }

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
