/*
 * Supplies spinner rows for a list of DeviceInfo, showing each device's display name in the
 * TextView with id name inside the given layout. The closed spinner and its dropdown use the same
 * layout and the same binding, and both inflate a new view on each call instead of reusing
 * convertView.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceSpinnerAdapter extends ArrayAdapter<DeviceInfo> {
    /**
     * The constructor replaces this with the caller's list itself, so the count and the items
     * follow any later change the caller makes to that list.
     */
    public List<DeviceInfo> items = new ArrayList<>();
    public int layoutResId;

    public DeviceSpinnerAdapter(Context context, int resource, List<DeviceInfo> objects) {
        super(context, resource, objects);
        layoutResId = resource;
        items = objects;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DeviceInfo getItem(int idx) {
        return items.get(idx);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        DeviceInfo info = items.get(position);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View newView = inflater.inflate(layoutResId, parent, false);
        TextView title = ((TextView) newView.findViewById(R.id.name));
        title.setText(info.getDisplayName());
        return newView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceInfo info = items.get(position);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View newView = inflater.inflate(layoutResId, parent, false);
        TextView title = ((TextView) newView.findViewById(R.id.name));
        title.setText(info.getDisplayName());
        return newView;
    }
}
