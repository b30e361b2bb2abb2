// Stand-in for LitePal org.litepal.crud.LitePalSupport: the superclass of beans kept in SQLite, one table per class.
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.util.Arrays;

/**
 * Each field of type int, long, short, float, double, boolean (or their boxes), String or
 * byte[] is a column; other fields are not stored. A field named id (int or long) receives the
 * row's id, which SQLite assigns.
 */
public class LitePalSupport {
    /** The row this bean was saved to or read from; 0 while it has none. */
    long baseObjId;

    /** Inserts the bean as a new row, or updates its row if it was saved or read before. */
    public boolean save() {
        BeanTable table = BeanTable.of(getClass());
        ContentValues values = table.values(this, false);
        if (baseObjId > 0) {
            return LitePal.getDatabase().update(table.name, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = LitePal.getDatabase().insert(table.name, null, values);
        if (id == -1) {
            return false;
        }
        table.setId(this, id);
        return true;
    }

    /**
     * Writes this bean's fields that do not hold their type's default (0, false, null) into every
     * row matching conditions: conditions[0] is a where clause with ? placeholders, the rest its
     * arguments; no conditions updates all rows. Returns the number of rows changed.
     */
    public int updateAll(String... conditions) {
        BeanTable table = BeanTable.of(getClass());
        ContentValues values = table.values(this, true);
        if (values.size() == 0) {
            return 0;
        }
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return LitePal.getDatabase().update(table.name, values, where, args);
    }
}
