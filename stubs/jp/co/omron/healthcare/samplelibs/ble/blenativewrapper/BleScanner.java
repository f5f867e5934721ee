// Stand-in for the Omron BLE sample library's scanner. No scanner runs in this build; only the type of
// its stop/failure reason is used.
package jp.co.omron.healthcare.samplelibs.ble.blenativewrapper;

public class BleScanner {
    public enum Reason {
    }
}
