// Stand-in for the Omron BLE sample library's GATT UUID table: the Bluetooth SIG service UUIDs the app uses.
package jp.co.omron.healthcare.samplelibs.ble.blenativewrapper;

import java.util.UUID;

public class GattUUID {
    private static UUID sig(int shortId) {
        return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", shortId));
    }

    public enum Service {
        BloodPressureService(0x1810),
        DeviceInformationService(0x180A);

        private final UUID uuid;

        Service(int shortId) {
            this.uuid = sig(shortId);
        }

        public UUID getUuid() {
            return uuid;
        }
    }
}
