/*
 * Seeds a brand table with three rows the first time its database file is created. It exposes the
 * shared name search and id lookup under brand-specific names.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/** The brands the user can add, one row per remote screen of the app. */
public class BrandDatabase extends RemoteTable {

    public BrandDatabase(Context context) {
        super(context, "brands");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
        // This runs only on first creation. It inserts through the passed handle because the
        // helper is still opening the database. The fifth argument fills brand and the sixth fills
        // flag_state.
        insert(db, "TCL IR", "tcl.tv.remote.android.roku.activities.TCL", "false", "false", "TCL", "true");
        insert(db, "TCL Android", "i.f.i.w.RA_A", "false", "false", "TCL", "true");
        insert(db, "TCL Roku", "i.f.i.w.RA_R", "false", "false", "TCL", "true");
    }

    public List<RemoteEntry> searchBrands(String text) {
        return search(text);
    }

    public List<RemoteEntry> findBrand(String key) {
        return find(key);
    }
}
