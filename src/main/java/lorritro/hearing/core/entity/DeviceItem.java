/*
 * Holds one Bluetooth device entry: its name, address, bond state, A2DP and headset profile states
 * as ints, and the BluetoothDevice object. Each field is set on its own and nothing here refreshes
 * it, so the values are a snapshot that can lag behind the live device.
 */
package lorritro.hearing.core.entity;

import android.bluetooth.BluetoothDevice;

public class DeviceItem {

    private String mName;
    private String mAddress;
    private int mBondState;
    private int mA2dpProfileState;
    private int mHeadsetProfileState;
    private BluetoothDevice mDevice;


    public int getA2dpProfileState() {
        return mA2dpProfileState;
    }

    public String getAddress() {
        return mAddress;
    }

    public int getBondState() {
        return mBondState;
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    public int getHeadsetProfileState() {
        return mHeadsetProfileState;
    }

    public String getName() {
        return mName;
    }

    public void setA2dpProfileState(int mA2dpProfileState) {
        this.mA2dpProfileState = mA2dpProfileState;
    }

    public void setAddress(String mAddress) {
        this.mAddress = mAddress;
    }

    public void setBondState(int mBondState) {
        this.mBondState = mBondState;
    }

    public void setDevice(BluetoothDevice mDevice) {
        this.mDevice = mDevice;
    }

    public void setHeadsetProfileState(int mHeadsetProfileState) {
        this.mHeadsetProfileState = mHeadsetProfileState;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    @Override
    public String toString() {
        // Debug text shows only address, bond state and A2DP state, leaving out name and headset
        // state; with address A, bond 0 and A2DP 0 it reads "A : Bond = 0 A2dp= 0".
        return mAddress+" : Bond = "+mBondState+" A2dp= "+mA2dpProfileState;
    }

}
