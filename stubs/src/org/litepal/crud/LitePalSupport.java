/*
 * Replacement for LitePal (not served): a small object store on android.database.sqlite. assets/litepal.xml
 * names the database, its version and the mapped classes; each class gets a table of its fields,
 * with an autoincrement id, and every value goes into SQL as a bound parameter.
 */
package org.litepal.crud;

import java.lang.reflect.Field;

import org.litepal.LitePal;

/** Base of the stored models, which keep their row's id in a long field named id. */
public class LitePalSupport {

    private Field idField() throws NoSuchFieldException {
        Field field = getClass().getDeclaredField("id");
        field.setAccessible(true);
        return field;
    }

    private long id() {
        try {
            return ((Number) idField().get(this)).longValue();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass().getName() + " has no id", e);
        }
    }

    /** Inserts the model as a new row and keeps the row's id. */
    public boolean save() {
        try {
            long id = LitePal.getDatabase().insert(LitePal.tableName(getClass()), null, LitePal.values(this));
            if (id > 0) {
                idField().set(this, id);
            }
            return id > 0;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot save " + getClass().getName(), e);
        }
    }

    public int update(long id) {
        try {
            return LitePal.getDatabase().update(LitePal.tableName(getClass()), LitePal.values(this), "id = ?",
                    new String[]{String.valueOf(id)});
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("cannot update " + getClass().getName(), e);
        }
    }

    public int delete() {
        return LitePal.getDatabase().delete(LitePal.tableName(getClass()), "id = ?", new String[]{String.valueOf(id())});
    }
}
