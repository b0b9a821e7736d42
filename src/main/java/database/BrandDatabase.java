package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/** The brands the user can add, one row per remote screen of the app. */
public class BrandDatabase extends SQLiteOpenHelper {

    public BrandDatabase(Context context) {
        super(context, "brands.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE brands (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, library TEXT,"
                + " copy_library TEXT, copy_assets TEXT, flag_state TEXT, brand TEXT)");
        addBrand(db, "TCL IR", "tcl.tv.remote.android.roku.activities.TCL");
        addBrand(db, "TCL Android", "i.f.i.w.RA_A");
        addBrand(db, "TCL Roku", "i.f.i.w.RA_R");
    }

    private static void addBrand(SQLiteDatabase db, String name, String library) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("library", library);
        values.put("copy_library", "false");
        values.put("copy_assets", "false");
        values.put("flag_state", "true");
        values.put("brand", "TCL");
        db.insert("brands", null, values);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Brands whose name contains the text, ignoring case; "" gives all. */
    public List<RemoteEntry> searchBrands(String text) {
        return RemoteEntry.readAll(getReadableDatabase().rawQuery("SELECT " + RemoteEntry.COLUMNS
                + " FROM brands WHERE instr(lower(name), lower(?)) > 0 ORDER BY _id", new String[]{text}));
    }

    public List<RemoteEntry> findBrand(String key) {
        return RemoteEntry.readAll(getReadableDatabase().rawQuery("SELECT " + RemoteEntry.COLUMNS
                + " FROM brands WHERE _id = ?", new String[]{key}));
    }
}
