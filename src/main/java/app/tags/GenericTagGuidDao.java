/*
 * Maps GenericTagGuid objects to and from rows of the GenericTagGuid table. It also provides an
 * exact-match lookup and a delete by type. Both use helpers inherited from TableDao. The two
 * mapping methods use the same five column names, and the 3D flag is stored as the integer 1 or 0.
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

import java.util.List;

public final class GenericTagGuidDao extends TableDao {
    public static final GenericTagGuidDao INSTANCE = new GenericTagGuidDao();

    public GenericTagGuidDao() {
        super("GenericTagGuidDao", "GenericTagGuid", DatabaseSchema.GenericTagGuidTable.columns);
    }

    /**
     * Rebuilds a record from the current row. A null Type, SubType or Guid makes the builder throw
     * NullPointerException.
     */
    @Override
    public final Object fromCursor(Cursor cursor) {
        String type = TableDao.readString(cursor, "Type");
        String subType = TableDao.readString(cursor, "SubType");
        long tagId = TableDao.readLong(cursor, "TagId");
        // Any nonzero Is3d reads as true.
        boolean is3d = TableDao.readInt(cursor, "Is3d") != 0;
        String guid = TableDao.readString(cursor, "Guid");
        return GenericTagGuid.builder().setType(type).setSubType(subType).setTagId(tagId).setIs3d(is3d).setGuid(guid).build();
    }

    /**
     * The entity must be a GenericTagGuid, or the cast throws ClassCastException.
     */
    @Override
    public final ContentValues toContentValues(Object entity) {
        GenericTagGuid tagGuid = (GenericTagGuid) entity;
        ContentValues values = new ContentValues();
        values.put("Type", tagGuid.getType());
        values.put("SubType", tagGuid.getSubType());
        values.put("TagId", tagGuid.getTagId());
        values.put("Is3d", tagGuid.is3d() ? 1 : 0);
        values.put("Guid", tagGuid.getGuid());
        return values;
    }

    /**
     * Returns records whose Type, SubType, TagId and Is3d columns match the given values, with the
     * tag id passed as text. The getClass calls reject null arguments before querying. The cursor
     * is closed after the list is built, or in the finally block before a logged, wrapped
     * exception leaves.
     */
    public final List<GenericTagGuid> getByTypeAndId(SQLiteDatabase database, String type, String subType, String tagId, boolean is3d) {
        database.getClass();
        type.getClass();
        subType.getClass();
        tagId.getClass();
        Cursor cursor = null;
        List<GenericTagGuid> result;
        try {
            String[] columnNames = this.columns;
            String[] whereColumns = new String[]{"Type", "SubType", "TagId", "Is3d"};
            // The boolean is matched as "1" or "0", the same values toContentValues writes. Any other
            // encoding would match no rows.
            String[] whereValues = new String[]{type, subType, tagId, is3d ? "1" : "0"};
            cursor = this.query(database, columnNames, whereColumns, whereValues);
            result = this.listFromCursor(cursor);
        } catch (Throwable exception) {
            try {
                Logger2.error("GenericTagGuidDao", "[getByTypeAndId] failed", exception);
                throw ExceptionWrapper.propagate(exception);
            } finally {
                IoUtils.closeQuietly(cursor);
            }
        }

        IoUtils.closeQuietly(cursor);
        return result;
    }

    /**
     * Deletes all listed types in one transaction. If any delete throws, endTransaction rolls the
     * whole batch back because setTransactionSuccessful was never reached.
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
