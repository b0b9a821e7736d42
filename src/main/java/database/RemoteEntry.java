/*
 * Holds one remote row as immutable values and turns query cursors into lists of them. COLUMNS
 * fixes the select order that readAll reads by position, so the two must change together.
 */
package database;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/** One remote: a row of the brand table or of the saved-device table. */
public class RemoteEntry {

    /**
     * Positions 0 to 6 here match the cursor indexes in readAll and the constructor's parameter
     * order, with flag_state before brand.
     */
    static final String COLUMNS = "_id, name, library, copy_library, copy_assets, flag_state, brand";

    private final long id;
    private final String name, library, copyLibrary, copyAssets, flagState, brand;

    public RemoteEntry(long id, String name, String library, String copyLibrary, String copyAssets,
                       String flagState, String brand) {
        this.id = id;
        this.name = name;
        this.library = library;
        this.copyLibrary = copyLibrary;
        this.copyAssets = copyAssets;
        this.flagState = flagState;
        this.brand = brand;
    }

    public long getId() { return id; }
    public String getName() { return name; }
    public String getLibrary() { return library; }
    public String getCopyLibrary() { return copyLibrary; }
    public String getCopyAssets() { return copyAssets; }
    public String getFlagState() { return flagState; }
    public String getBrand() { return brand; }

    /** Reads every row of a query over COLUMNS and closes the cursor. */
    static List<RemoteEntry> readAll(Cursor cursor) {
        List<RemoteEntry> entries = new ArrayList<>();
        // Columns are read by index, not by name. An empty cursor gives an empty list.
        while (cursor.moveToNext()) {
            entries.add(new RemoteEntry(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6)));
        }
        // The cursor is closed once all rows are read, so callers must not reuse it.
        cursor.close();
        return entries;
    }
}
