package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/** The remotes the user has saved from the brand list. */
public class DeviceDatabase extends SQLiteOpenHelper {

    public DeviceDatabase(Context context) {
        super(context, "devices.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE devices (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, library TEXT,"
                + " copy_library TEXT, copy_assets TEXT, flag_state TEXT, brand TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addDevice(String name, String library, String copyLibrary, String copyAssets,
                          String brand, String flagState) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("library", library);
        values.put("copy_library", copyLibrary);
        values.put("copy_assets", copyAssets);
        values.put("brand", brand);
        values.put("flag_state", flagState);
        getWritableDatabase().insert("devices", null, values);
    }

    /** Saved remotes whose name contains the text, ignoring case; "" gives all. */
    public List<RemoteEntry> searchDevices(String text) {
        return RemoteEntry.readAll(getReadableDatabase().rawQuery("SELECT " + RemoteEntry.COLUMNS
                + " FROM devices WHERE instr(lower(name), lower(?)) > 0 ORDER BY _id", new String[]{text}));
    }

    public List<RemoteEntry> findDevices(String key) {
        return RemoteEntry.readAll(getReadableDatabase().rawQuery("SELECT " + RemoteEntry.COLUMNS
                + " FROM devices WHERE _id = ?", new String[]{key}));
    }
}
