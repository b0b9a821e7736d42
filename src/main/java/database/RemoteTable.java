/*
 * Base helper that gives each subclass its own SQLite file, named after its table, at schema
 * version 1, holding one table of remote rows. Subclasses seed rows in onCreate and call insert,
 * search and find. Reads go through the readable handle, and cursors are turned into RemoteEntry
 * lists.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/** A table of remotes in a database of its own: the brands, or the user's saved remotes. */
abstract class RemoteTable extends SQLiteOpenHelper {

    private final String table;

    RemoteTable(Context context, String table) {
        // A table name of "brands" opens brands.db, and the null factory means default cursors are
        // used.
        super(context, table + ".db", null, 1);
        this.table = table;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, library TEXT,"
                + " copy_library TEXT, copy_assets TEXT, flag_state TEXT, brand TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Parameters take brand before flagState. Each value is written to its own named column, so
     * the order only matters to callers.
     */
    void insert(SQLiteDatabase db, String name, String library, String copyLibrary, String copyAssets,
                String brand, String flagState) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("library", library);
        values.put("copy_library", copyLibrary);
        values.put("copy_assets", copyAssets);
        values.put("brand", brand);
        values.put("flag_state", flagState);
        // No null-column hack is given, which works because values always holds six columns.
        db.insert(table, null, values);
    }

    /** Rows whose name contains the text, ignoring case; "" gives all. */
    List<RemoteEntry> search(String text) {
        // The text is bound as a parameter, and instr finds it anywhere in the lowered name. For
        // example, "roku" in "tcl roku" returns 5, so that row matches. Rows with a null name
        // never match.
        return RemoteEntry.readAll(getReadableDatabase().rawQuery("SELECT " + RemoteEntry.COLUMNS
                + " FROM " + table + " WHERE instr(lower(name), lower(?)) > 0 ORDER BY _id", new String[]{text}));
    }

    List<RemoteEntry> find(String key) {
        // The string key is compared with the integer _id, so "2" finds row 2 and a non-numeric
        // key gives an empty list.
        return RemoteEntry.readAll(getReadableDatabase().rawQuery("SELECT " + RemoteEntry.COLUMNS
                + " FROM " + table + " WHERE _id = ?", new String[]{key}));
    }
}
