// Stand-in for the Omron BLE sample library's discovered-device record (used as a type only).
package jp.co.omron.healthcare.samplelibs.ble.blenativewrapper;

public class DiscoverPeripheral {
}
