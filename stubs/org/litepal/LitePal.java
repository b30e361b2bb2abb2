// Stand-in for LitePal org.litepal.LitePal: opens the app's SQLite database and reads whole tables back as beans.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.BeanTable;

import java.util.List;

public final class LitePal {
    private static SQLiteOpenHelper helper;

    private LitePal() {
    }

    /** Called once by the Application before any bean is saved or read. */
    public static synchronized void initialize(Context context) {
        if (helper == null) {
            helper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // Tables are made per bean class on first use (BeanTable).
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            throw new IllegalStateException("LitePal.initialize(Context) was not called");
        }
        return helper.getWritableDatabase();
    }

    /** Every row of modelClass's table, in the order they were saved. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return BeanTable.of(modelClass).findAll(modelClass);
    }

    /** Deletes the row of modelClass's table with that id; returns the number of rows deleted. */
    public static int delete(Class<?> modelClass, long id) {
        return BeanTable.of(modelClass).delete(id);
    }
}
