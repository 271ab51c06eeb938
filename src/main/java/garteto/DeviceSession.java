package garteto;

import java.util.Map;

import blereader.BleReader;

/** The command exchange with the connected swiper. */
public class DeviceSession {
    private final SwipeController controller;
    public BleDevice device;

    public DeviceSession(SwipeController controller) {
        this.controller = controller;
    }

    /** The swiper's answer to command ("0000" holds its status), or null when not connected. */
    public Map<String, String> exchange(String command) {
        BleReader reader = device == null || !controller.connected ? null : BleReader.find(device.address);
        return reader == null ? null : reader.exchange(command);
    }
}
