package garteto;

/** The scanner's reports: scan state (1 devices found, 0 over) and a device's connection state (1 connected, 0 failed, 2 disconnected). */
public interface SwipeStateCallback {
    void onStateChanged(int state);

    void onDeviceChanged(int state, BleDevice device);
}
