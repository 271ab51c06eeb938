/*
 * Stand-in for the serial-port library (native in the real thing), which opens a device node
 * such as /dev/ttyACM0. Here a device is attached to a path as a pair of streams: the port reads
 * what the device sends and writes to what the device receives. Opening a path with nothing
 * attached fails as a missing node does.
 */
package android_serialport_newapi;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class SerialPort {
    private static final Map<String, Object[]> DEVICES = new HashMap<>();

    private final InputStream in;
    private final OutputStream out;

    /** Plugs a device into path: fromDevice is what it sends, toDevice what it receives. */
    public static synchronized void attach(String path, InputStream fromDevice, OutputStream toDevice) {
        DEVICES.put(path, new Object[]{fromDevice, toDevice});
    }

    public SerialPort(boolean useSu, String suPath, File device, int baudrate, int flags) throws SecurityException, IOException {
        Object[] streams;
        synchronized (SerialPort.class) {
            streams = DEVICES.get(device.getPath());
        }
        if (streams == null) {
            throw new IOException("No such device: " + device);
        }
        in = (InputStream) streams[0];
        out = (OutputStream) streams[1];
    }

    public InputStream a() {
        return in;
    }

    public OutputStream b() {
        return out;
    }

    public void close() {
    }
}
