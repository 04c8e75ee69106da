/*
 * Maps GenericTagGroup objects to and from rows of the GenericTagGroup table, with lookup and
 * deletion by type done through inherited TableDao helpers.
 */
package app.tags;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.TableDao;
import app.db.DatabaseSchema;

import java.util.List;

public final class GenericTagGroupDao extends TableDao {
    public static final GenericTagGroupDao INSTANCE = new GenericTagGroupDao();

    public GenericTagGroupDao() {
        super("GenericTagGroupDao", "GenericTagGroup", DatabaseSchema.GenericTagGroupTable.columns);
    }

    /**
     * Throws NullPointerException instead of building a group when Type or Name reads back as
     * null.
     */
    @Override
    public final Object fromCursor(Cursor cursor) {
        String type = TableDao.readString(cursor, "Type");
        long id = TableDao.readLong(cursor, "Id");
        String name = TableDao.readString(cursor, "Name");
        // IsFreeTag is an integer column: any nonzero value reads as true, and toContentValues
        // writes only 1 or 0.
        boolean isFreeTag = TableDao.readInt(cursor, "IsFreeTag") != 0;
        return (new GenericTagGroup.Builder()).setType(type).setId(id).setName(name).setFreeTag(isFreeTag).build();
    }

    @Override
    public final ContentValues toContentValues(Object entity) {
        GenericTagGroup group = (GenericTagGroup) entity;
        ContentValues values = new ContentValues();
        values.put("Type", group.getType());
        values.put("Id", group.getId());
        values.put("Name", group.getName());
        values.put("IsFreeTag", group.isFreeTag() ? 1 : 0);
        return values;
    }

    /**
     * The getClass calls are null checks; rows are fetched through getByTextColumn matched on
     * Type.
     */
    public final List<GenericTagGroup> getByType(SQLiteDatabase database, String type) {
        database.getClass();
        type.getClass();
        return getByTextColumn(database, "Type", type);
    }

    /**
     * Deletes all listed types in one transaction; a failure on any type skips
     * setTransactionSuccessful, so endTransaction rolls back every delete.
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
