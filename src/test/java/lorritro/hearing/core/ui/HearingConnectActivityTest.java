/*
 * Each test sets up the default BluetoothAdapter first: enabled, with bonded devices and A2DP and
 * HEADSET profile proxies. This happens before HearingConnectActivity is built, so the activity
 * sees that state when it is created. Scan events and connection changes reach the screen through
 * broadcast. broadcast sends the intent from the application and then idles the paused main
 * looper, so receivers have run before the next assertion. device() creates Robolectric devices
 * with a given name and bond state.
 */
package lorritro.hearing.core.ui;

import android.app.Activity;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.HashSet;
import java.util.Set;

import lorritro.hearing.core.R;
import lorritro.hearing.core.entity.DeviceItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Headset connection over Robolectric's Bluetooth: paired headsets listed, a scan's finds, none found, the buttons back after a scan, a chosen headset's address returned once connected. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HearingConnectActivityTest {

    @Test
    public void listsPairedAndFoundHeadsetsAndReturnsTheConnectedOne() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter is enabled here, before the activity is built.
        shadowOf(adapter).setEnabled(true);
        Set<BluetoothDevice> bonded = new HashSet<>();
        BluetoothDevice headset = device("00:11:22:33:44:55", "T200", BluetoothDevice.BOND_BONDED);
        bonded.add(headset);
        bonded.add(device("00:11:22:33:44:66", "Car Kit", BluetoothDevice.BOND_BONDED)); // not a supported headset
        // Only these bonded devices are what the screen can list as paired.
        shadowOf(adapter).setBondedDevices(bonded);
        // Shadow.newInstanceOf creates the profile objects without calling their constructors; the
        // adapter hands them out as profile proxies.
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, Shadow.newInstanceOf(BluetoothA2dp.class));
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, Shadow.newInstanceOf(BluetoothHeadset.class));

        HearingConnectActivity screen = Robolectric.buildActivity(HearingConnectActivity.class).setup().get();
        ListView paired = screen.findViewById(R.id.paired_devices);
        // Of the two bonded devices only T200 is listed, so the paired list filters by name.
        assertEquals(1, paired.getAdapter().getCount());
        assertEquals("T200", ((DeviceItem) paired.getAdapter().getItem(0)).getName());

        // a scan that hears nothing says so
        screen.findViewById(R.id.button_scan).performClick();
        // A click on button_scan starts discovery on the adapter.
        assertTrue(adapter.isDiscovering());
        assertEquals("正在搜索耳机…", title(screen));
        broadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        // A discovery that finishes with nothing found switches the title to the no-headset
        // message.
        assertEquals("未发现可用的耳机", title(screen));

        // the next one finds a headset (heard twice) besides another device
        screen.findViewById(R.id.button_scan).performClick();
        BluetoothDevice found = device("00:11:22:33:44:77", "T100S", BluetoothDevice.BOND_NONE);
        broadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        broadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        broadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE,
                device("00:11:22:33:44:88", "Speaker", BluetoothDevice.BOND_NONE)));
        broadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        assertEquals("请选择要连接的耳机", title(screen));
        // The list holds one row: T100S was found twice but is listed once, and Speaker is left
        // out.
        assertEquals(1, ((ListView) screen.findViewById(R.id.new_devices)).getAdapter().getCount());

        // choosing the paired headset connects it; once connected its address goes back
        paired.getAdapter().getView(0, null, paired).performClick();
        // The screen finishes only after this STATE_CONNECTED broadcast for the chosen headset,
        // not on the click itself.
        broadcast(new Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, headset)
                .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result intent carries the paired headset's address under EXTRA_DEVICE_ADDRESS.
        assertEquals("00:11:22:33:44:55", shadowOf(screen).getResultIntent().getStringExtra(HearingConnectActivity.EXTRA_DEVICE_ADDRESS));
    }

    @Test
    public void theButtonsComeBackWhenAScanEnds() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, Shadow.newInstanceOf(BluetoothA2dp.class));
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, Shadow.newInstanceOf(BluetoothHeadset.class));

        HearingConnectActivity screen = Robolectric.buildActivity(HearingConnectActivity.class).setup().get();
        screen.findViewById(R.id.button_scan).performClick();
        // button_ll is hidden while a scan runs.
        assertEquals(View.GONE, screen.findViewById(R.id.button_ll).getVisibility());
        // The finished broadcast alone brings the buttons back; no device was found.
        broadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));

        // scan again or buy a headset
        assertEquals(View.VISIBLE, screen.findViewById(R.id.button_ll).getVisibility());
    }

    private static BluetoothDevice device(String address, String name, int bond) {
        // ShadowBluetoothDevice.newInstance makes a device for the address; the shadow then sets
        // the name and bond state the screen filters on.
        BluetoothDevice d = ShadowBluetoothDevice.newInstance(address);
        shadowOf(d).setName(name);
        shadowOf(d).setBondState(bond);
        return d;
    }

    private static void broadcast(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // In PAUSED mode the broadcast is only delivered when the main looper idles, so the
        // receivers run before this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(HearingConnectActivity screen) {
        // devices_title is the text the scan states write into.
        return ((TextView) screen.findViewById(R.id.devices_title)).getText().toString();
    }
}
