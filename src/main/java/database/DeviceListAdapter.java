/*
 * Adapts a list of RemoteEntry rows to a list view. The count and items come straight from the
 * list, each item's id is its table _id, and each row view shows that id as text beside the name.
 */
package database;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import tcl.tv.remote.android.roku.R;

/** Rows of remotes: the hidden uid holds the row key, sub_info shows the name. */
public class DeviceListAdapter extends BaseAdapter {

    private final Context context;
    private final List<RemoteEntry> entries;

    @SuppressWarnings("unchecked")
    public DeviceListAdapter(Context context, List entries, boolean savedDevices) {
        this.context = context;
        // The caller's list itself is kept, so the adapter shows whatever that list holds when the
        // view next asks.
        this.entries = entries;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return entries.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is given. Otherwise device_row is inflated without
        // attaching it, because the list view attaches it.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.device_row, parent, false);
        // The uid text is the decimal _id, so id 3 becomes "3", which is the form find and
        // findDevices take as a key.
        RemoteEntry entry = entries.get(position);
        ((TextView) row.findViewById(R.id.uid)).setText(String.valueOf(entry.getId()));
        ((TextView) row.findViewById(R.id.sub_info)).setText(entry.getName());
        return row;
    }
}
