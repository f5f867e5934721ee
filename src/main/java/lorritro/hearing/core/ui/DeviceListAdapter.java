/*
 * Reads its rows by position from the MapList it was given, and adds to that list by address
 * through addDevice, which ignores an address already listed. getView binds each row's name and a
 * state label. state derives that label from the bond state first and the A2DP state second.
 * getView also hooks the row's tap to the item the row now shows.
 */
package lorritro.hearing.core.ui;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import lorritro.hearing.core.R;
import lorritro.hearing.core.entity.DeviceItem;
import lorritro.hearing.core.entity.MapList;

/**
 * The headsets of one list of HearingConnectActivity (paired or found), in the order they came: each row shows the
 * name and the bond / connection state; a tap reports the headset to the listener.
 */
public class DeviceListAdapter extends BaseAdapter {

    public interface OnDeviceSelectListener {
        void onDeviceSelected(DeviceItem deviceItem);
    }

    private final Context context;
    /**
     * The caller's MapList is kept as given, so changes made to it outside addDevice show only
     * after notifyDataSetChanged.
     */
    private final MapList<String, DeviceItem> devices;
    private OnDeviceSelectListener listener;

    public DeviceListAdapter(Context context, MapList<String, DeviceItem> devices) {
        this.context = context;
        this.devices = devices;
    }

    public void setOnDeviceSelectListener(OnDeviceSelectListener listener) {
        this.listener = listener;
    }

    /** Lists a found headset once (a scan reports a device each time it hears it). */
    public void addDevice(String address, DeviceItem deviceItem) {
        // A repeat report of the same address leaves the list and its rows untouched, so the first
        // DeviceItem stays.
        if (devices.getItem(address) == null) {
            devices.add(address, deviceItem);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return devices.getSize();
    }

    @Override
    public DeviceItem getItem(int position) {
        return devices.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when given one, so the texts and the click listener are set again
        // on every call.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.hearing_device_item, parent, false);
        final DeviceItem item = getItem(position);
        ((TextView) row.findViewById(R.id.hearing_device_name)).setText(item.getName());
        ((TextView) row.findViewById(R.id.hearing_device_state)).setText(state(item));
        // The listener captures this position's item, so a recycled row reports the headset it now
        // shows.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeviceSelected(item);
                }
            }
        });
        return row;
    }

    /**
     * Example: a bonded headset whose A2DP state is connecting gives 连接中, while one that is not
     * bonded gives 未配对 whatever its A2DP state.
     */
    private static String state(DeviceItem item) {
        if (item.getBondState() == BluetoothDevice.BOND_BONDING) {
            return "配对中";
        }
        if (item.getBondState() != BluetoothDevice.BOND_BONDED) {
            return "未配对";
        }
        if (item.getA2dpProfileState() == BluetoothProfile.STATE_CONNECTED) {
            return "已连接";
        }
        return item.getA2dpProfileState() == BluetoothProfile.STATE_CONNECTING ? "连接中" : "已配对";
    }
}
