/*
 * Stores the remotes the user saves in a database file of their own. Rows are added through the
 * writable handle, and the shared name search and id lookup are reused.
 */
package database;

import android.content.Context;

import java.util.List;

/** The remotes the user has saved from the brand list. */
public class DeviceDatabase extends RemoteTable {

    public DeviceDatabase(Context context) {
        super(context, "devices");
    }

    public void addDevice(String name, String library, String copyLibrary, String copyAssets,
                          String brand, String flagState) {
        // The argument order puts brand before flagState, matching insert rather than the column
        // list.
        insert(getWritableDatabase(), name, library, copyLibrary, copyAssets, brand, flagState);
    }

    public List<RemoteEntry> searchDevices(String text) {
        return search(text);
    }

    public List<RemoteEntry> findDevices(String key) {
        return find(key);
    }
}
