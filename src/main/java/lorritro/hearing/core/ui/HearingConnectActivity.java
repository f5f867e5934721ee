/*
 * Lets the user pick a supported hearing device over classic Bluetooth and returns its address to
 * the caller. onCreate checks the adapter, asking the system to enable it if needed, then
 * initProfiles requests the A2DP and headset proxies. Only once both arrive does onProfileReady
 * register the receiver and build the paired and scan lists. A tap bonds an unbonded item or
 * connects both profiles on a bonded one. Bond and A2DP broadcasts update the item and push the
 * next step. An A2DP connection finishes with RESULT_OK and the address under
 * EXTRA_DEVICE_ADDRESS.
 */
package lorritro.hearing.core.ui;

import android.app.Activity;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import lorritro.hearing.core.R;
import lorritro.hearing.core.entity.DeviceItem;
import lorritro.hearing.core.entity.MapList;

import java.lang.reflect.Method;
import java.util.Set;

public class HearingConnectActivity extends Activity {

    /**
     * isSupportedName matches a name when it occurs anywhere in this "#"-joined string, so T100
     * and T200S both pass.
     */
    private static final String SUPPORTED_NAMES = "T100#T100S#T200#T200S";

    /**
     * Key under which returnResult puts the chosen device's address in the result Intent.
     */
    public static String EXTRA_DEVICE_ADDRESS = "DEVICE_ADDRESS";

    // 请求打开蓝牙
    private static final int REQUEST_ENABLE_BT = 3;

    private TextView titleView;
    private TextView emptyView;// scanning 时隐藏
    private LinearLayout buttonLayout;// scanning 时隐藏

    // bluetooth
    private BluetoothAdapter bluetoothAdapter;
    // profile
    private BluetoothA2dp a2dpProfile;
    /**
     * Set in initProfiles. It and a2dpProfile must both be non-null before createDeviceItem runs,
     * which onProfileReady ensures by building lists and registering the receiver only then.
     */
    private BluetoothHeadset headsetProfile;
    // paired devices
    private DeviceListAdapter pairedAdapter;
    /**
     * Supported bonded devices keyed by address; built in setupPairedList and searched first when
     * a bond or A2DP broadcast arrives.
     */
    private MapList<String, DeviceItem> pairedDevices;
    // new devices
    private DeviceListAdapter newAdapter;
    /**
     * Supported unbonded devices keyed by address; created in setupScanButton and shared with
     * newAdapter.
     */
    private MapList<String, DeviceItem> newDevices;
    // Flag to indicate whether the receiver is registered.
    private boolean receiverRegistered = false;

    /**
     * Both lists use this listener, so a tap on a paired or a newly found device follows the same
     * onDeviceClicked path.
     */
    private DeviceListAdapter.OnDeviceSelectListener itemListener = new DeviceListAdapter.OnDeviceSelectListener() {
        @Override
        public void onDeviceSelected(DeviceItem deviceItem) {
            onDeviceClicked(deviceItem);
        }
    };

    // The BroadcastReceiver that listens for discovered devices and
    // changes the title when discovery is finished
    private final BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Intent for a new device found.
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                // Only unbonded devices go to the new list; bonded ones were listed from
                // getBondedDevices in setupPairedList.
                if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    if (isSupportedName(device.getName())) {
                        String address = device.getAddress();
                        DeviceItem deviceItem = createDeviceItem(device);
                        newAdapter.addDevice(address, deviceItem);
                    }
                }


                // Intent to indicate that device discovery has finished.
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // Discovery is over, so the buttons return and the title tells whether any
                // supported device was found.
                buttonLayout.setVisibility(View.VISIBLE);
                if (newDevices.getSize() == 0) {
                    showStatus(R.string.hearing_none_found);
                } else {
                    showStatus(R.string.hearing_select_device);
                }

                // Intent for bond state changed.
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE,
                        BluetoothDevice.ERROR);

                DeviceItem deviceItem = null;
                // The paired list is checked before the new list, so only the first match is
                // updated; devices in neither are ignored.
                if (pairedDevices.getItem(device.getAddress()) != null) {
                    deviceItem = pairedDevices.getItem(device.getAddress());
                    deviceItem.setBondState(bondState);
                    pairedAdapter.notifyDataSetChanged();
                } else if (newDevices.getItem(device.getAddress()) != null) {
                    deviceItem = newDevices.getItem(device.getAddress());
                    deviceItem.setBondState(bondState);
                    newAdapter.notifyDataSetChanged();
                }

                // Reaching BOND_BONDED, e.g. after pairing began in onDeviceClicked, goes straight
                // on to connecting the profiles.
                if (deviceItem != null && bondState == BluetoothDevice.BOND_BONDED) {
                    connectDevice(deviceItem);
                }

                // Intent for a2dp profile changed
            } else if (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);

                DeviceItem deviceItem = null;
                if (pairedDevices.getItem(device.getAddress()) != null) {
                    deviceItem = pairedDevices.getItem(device.getAddress());
                    deviceItem.setA2dpProfileState(state);
                    pairedAdapter.notifyDataSetChanged();
                } else if (newDevices.getItem(device.getAddress()) != null) {
                    deviceItem = newDevices.getItem(device.getAddress());
                    deviceItem.setA2dpProfileState(state);
                    newAdapter.notifyDataSetChanged();
                }

                // A2DP reaching STATE_CONNECTED ends the flow; headset broadcasts are received but
                // match no branch, so they change nothing.
                if (deviceItem != null && state == BluetoothProfile.STATE_CONNECTED) {
                    returnResult(deviceItem);
                }
            }
        }
    };

    // create deviceItem
    private DeviceItem createDeviceItem(BluetoothDevice device) {
        DeviceItem deviceItem = new DeviceItem();
        deviceItem.setDevice(device);
        deviceItem.setName(device.getName());
        deviceItem.setAddress(device.getAddress());
        deviceItem.setBondState(device.getBondState());
        // The current profile states are read so connectDevice can tell whether a connect call is
        // needed.
        deviceItem.setA2dpProfileState(a2dpProfile.getConnectionState(device));
        deviceItem.setHeadsetProfileState(headsetProfile.getConnectionState(device));

        return deviceItem;
    }

    // register receivers
    private void registerReceivers() {
        // Register for discovery, bond and profile connection broadcasts
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(receiver, filter);
        // Lets onDestroy unregister only if registration happened, since Bluetooth may have been
        // missing or never enabled.
        receiverRegistered = true;
    }

    // on device item clicked
    private void onDeviceClicked(DeviceItem deviceItem) {
        // Cancel discovery
        if (bluetoothAdapter != null) {
            // Any running discovery stops on a tap and only the scan button starts it again.
            bluetoothAdapter.cancelDiscovery();
        }
        if (deviceItem.getBondState() == BluetoothDevice.BOND_NONE) {
            // DO pair
            BluetoothDevice device = deviceItem.getDevice();
            // createBond is public from KITKAT; on older releases the same method is looked up by
            // reflection, and failures are only printed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                device.createBond();
            } else {
                try {
                    Method pair = device.getClass().getMethod("createBond");
                    pair.invoke(device);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (deviceItem.getBondState() == BluetoothDevice.BOND_BONDED) {
            // A bonded device skips pairing; an item still in BOND_BONDING matches neither branch
            // and nothing happens.
            connectDevice(deviceItem);
        }
    }

    // check device name is in the supported list
    private boolean isSupportedName(String name) {
        return name != null && SUPPORTED_NAMES.contains(name);
    }

    // connect device
    private void connectDevice(DeviceItem deviceItem) {
        if (deviceItem.getBondState() == BluetoothDevice.BOND_BONDED) {
            // Only a fully disconnected A2DP state triggers connect; intermediate states wait for
            // the next broadcast.
            if (deviceItem.getA2dpProfileState() == BluetoothProfile.STATE_DISCONNECTED) {
                try {
                    // connect is called through reflection on the A2DP proxy, then the headset
                    // proxy. If the first call throws, the second is skipped, and errors are only
                    // printed.
                    Method connect = a2dpProfile.getClass().getMethod("connect", BluetoothDevice.class);
                    connect.invoke(a2dpProfile, deviceItem.getDevice());

                    Method method = headsetProfile.getClass().getMethod("connect", BluetoothDevice.class);
                    method.invoke(headsetProfile, deviceItem.getDevice());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            } else if (deviceItem.getA2dpProfileState() == BluetoothProfile.STATE_CONNECTED) {
                returnResult(deviceItem);
            }
        }

    }

    // check bluetooth
    private boolean checkBluetooth() {
        // Returns true only when Bluetooth is already on; otherwise the activity finishes or waits
        // for onActivityResult to call initProfiles.
        boolean enable = false;
        // Get the local Bluetooth adapter
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // If the adapter is null, then Bluetooth is not supported
        if (bluetoothAdapter == null) {
            finish();
        } else if (!bluetoothAdapter.isEnabled()) {
            // If BT is not on, request that it be enabled.
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        } else {
            enable = true;
        }
        return enable;
    }

    // initialize the bluetooth profiles
    private void initProfiles() {
        // Each listener keeps only the first proxy it receives and calls onProfileReady, which
        // acts once both have arrived, in either order.
        bluetoothAdapter.getProfileProxy(this, new BluetoothProfile.ServiceListener() {

            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                // Get the A2DP proxy.
                if (a2dpProfile == null) {
                    a2dpProfile = (BluetoothA2dp) proxy;
                    onProfileReady();
                }
            }

            @Override
            public void onServiceDisconnected(int profile) {
            }
        }, BluetoothProfile.A2DP);

        bluetoothAdapter.getProfileProxy(this, new BluetoothProfile.ServiceListener() {

            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                // Get the headset proxy.
                if (headsetProfile == null) {
                    headsetProfile = (BluetoothHeadset) proxy;
                    onProfileReady();
                }
            }

            @Override
            public void onServiceDisconnected(int profile) {
            }
        }, BluetoothProfile.HEADSET);
    }

    // return finish result
    private void returnResult(DeviceItem deviceItem) {
        // Create the result Intent and include the MAC address
        Intent intent = new Intent();
        intent.putExtra(EXTRA_DEVICE_ADDRESS, deviceItem.getAddress());
        // Set result and finish this Activity
        setResult(Activity.RESULT_OK, intent);

        finish();
    }

    // on profile be ready
    private void onProfileReady() {
        // This runs on each proxy's arrival, so the block executes only on the call that finds
        // both set.
        if (a2dpProfile != null && headsetProfile != null) {
            registerReceivers();
            setupPairedList();
            setupScanButton();
        }

        // The buy button is set up on every call, whether or not both profiles are ready.
        setupBuyButton();
    }

    private void setupBuyButton() {
        Button buyButton = (Button) findViewById(R.id.button_buy);
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The purchase screen is reached through a custom action; if no activity
                    // handles it, the exception is printed and nothing else happens.
                    startActivity(new Intent("LORRITRO.ACTION.SDK_BUY_BT"));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // setup paired list
    private void setupPairedList() {
        pairedDevices = new MapList<>();
        Set<BluetoothDevice> pairedDeviceSet = bluetoothAdapter.getBondedDevices();

        // If there are paired devices, add each one to the list
        if (pairedDeviceSet.size() > 0) {
            // The paired title shows whenever any device is bonded, even if none of them has a
            // supported name.
            findViewById(R.id.title_paired_devices).setVisibility(View.VISIBLE);
            for (BluetoothDevice device : pairedDeviceSet) {
                if (isSupportedName(device.getName())) {
                    pairedDevices.add(device.getAddress(), createDeviceItem(device));
                }
            }
        }

        pairedAdapter = new DeviceListAdapter(this, pairedDevices);
        pairedAdapter.setOnDeviceSelectListener(itemListener);

        // Find and set up the ListView for paired devices
        ListView paired = (ListView) findViewById(R.id.paired_devices);
        paired.setAdapter(pairedAdapter);
        // emptyView stands in while no supported bonded device is listed.
        paired.setEmptyView(emptyView);
    }

    private void setupScanButton() {
        // Initialize the button to perform device scan
        findViewById(R.id.button_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScan();
                // The DISCOVERY_FINISHED branch of the receiver makes these buttons visible again.
                buttonLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
            }
        });

        // Initialize the array adapter for the new devices
        newDevices = new MapList<>();
        // The local ListView below is also named newDevices and hides the field only within this
        // method; the MapList field is what the adapter gets.
        newAdapter = new DeviceListAdapter(this, newDevices);
        newAdapter.setOnDeviceSelectListener(itemListener);
        // Find and set up the ListView for available devices
        ListView newDevices = (ListView) findViewById(R.id.new_devices);
        newDevices.setAdapter(newAdapter);
    }

    // start scan
    private void startScan() {
        // prepare for scanning
        showStatus(R.string.hearing_scanning);
        findViewById(R.id.title_new_devices).setVisibility(View.VISIBLE);

        // If we're already discovering, stop it
        if (bluetoothAdapter.isDiscovering()) {
            // A running discovery is cancelled first, so repeated taps begin a fresh scan.
            bluetoothAdapter.cancelDiscovery();
        }
        // Request discover from BluetoothAdapter
        bluetoothAdapter.startDiscovery();
    }

    // show status
    protected void showStatus(int resid) {
        titleView.setText(resid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            case REQUEST_ENABLE_BT:
                // When the request to enable Bluetooth returns
                if (resultCode == Activity.RESULT_OK) {
                    // Bluetooth is now on, so the proxies can be requested; a refusal finishes
                    // with the RESULT_CANCELED set in onCreate.
                    initProfiles();
                } else {
                    // User did not enable Bluetooth or an error occurred
                    finish();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.hearing_device_list);

        // Only returnResult replaces this with RESULT_OK, so any other exit reports cancellation.
        setResult(RESULT_CANCELED);

        titleView = (TextView) findViewById(R.id.devices_title);
        buttonLayout = (LinearLayout) findViewById(R.id.button_ll);
        emptyView = (TextView) findViewById(R.id.empty_word);

        if (checkBluetooth()) {
            initProfiles();
        }

    }

    @Override
    protected void onDestroy() {
        // Unregister broadcast listeners
        if (receiverRegistered) {
            unregisterReceiver(receiver);
        }

        // Make sure we're not doing discovery anymore
        if (bluetoothAdapter != null) {
            bluetoothAdapter.cancelDiscovery();
            // Both proxies are handed back to the adapter and the fields cleared.
            bluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, a2dpProfile);
            bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, headsetProfile);
            a2dpProfile = null;
            headsetProfile = null;
        }

        super.onDestroy();
    }
}
