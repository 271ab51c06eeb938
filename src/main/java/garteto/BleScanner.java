package garteto;

import java.util.ArrayList;
import java.util.List;

import blereader.BleReader;

/** Finds the swipers in range and connects to one; reports both to its SwipeStateCallback. */
public class BleScanner {
    /** Whether found devices are kept by the scan service or by the scanner itself. */
    public static final Config config = new Config();

    public static class Config {
        public boolean useService;
    }

    public static class ScanService {
        public final List<BleDevice> deviceList = new ArrayList<>();
    }

    public final ScanService service = new ScanService();
    public final List<BleDevice> deviceList = new ArrayList<>();
    private final SwipeStateCallback callback;

    public BleScanner(SwipeStateCallback callback) {
        this.callback = callback;
    }

    /** Scans on a worker thread: state 1 with the devices found, then state 0. */
    public void scan() {
        new Thread(() -> {
            List<BleDevice> found = config.useService ? service.deviceList : deviceList;
            found.clear();
            for (BleReader reader : BleReader.inRange()) {
                found.add(new BleDevice(reader.name, reader.address));
            }
            callback.onStateChanged(1);
            callback.onStateChanged(0);
        }).start();
    }

    /** Connects to device; reports state 1 connected or 0 failed. */
    public void connect(BleDevice device) {
        BleReader reader = BleReader.find(device.address);
        callback.onDeviceChanged(reader != null && reader.connect() ? 1 : 0, device);
    }

    /** Drops the connection; reports state 2. */
    public void disconnect(BleDevice device) {
        BleReader reader = BleReader.find(device.address);
        if (reader != null) {
            reader.disconnect();
        }
        callback.onDeviceChanged(2, device);
    }
}
