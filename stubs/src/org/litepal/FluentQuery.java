/*
 * Replacement for LitePal (not served): a small object store on android.database.sqlite. assets/litepal.xml
 * names the database, its version and the mapped classes; each class gets a table of its fields,
 * with an autoincrement id, and every value goes into SQL as a bound parameter.
 */
package org.litepal;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A query built by order and where; the where clause keeps its ? marks and binds the values. */
public class FluentQuery {
    private String order;
    private String where;
    private String[] whereArgs;

    public FluentQuery order(String column) {
        order = column;
        return this;
    }

    public FluentQuery where(String... conditions) {
        where = conditions[0];
        whereArgs = Arrays.copyOfRange(conditions, 1, conditions.length);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = LitePal.getDatabase().query(LitePal.tableName(modelClass), null, where, whereArgs, null, null, order)) {
            while (cursor.moveToNext()) {
                list.add(LitePal.read(cursor, modelClass));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        }
        return list;
    }
}
