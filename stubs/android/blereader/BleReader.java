/*
 * Stand-in for a BLE card swiper in radio range (a device this project does not have): the
 * scanner lists the readers brought in range, a connection is a flag, and each command is
 * answered with the next answer queued for it (what the card or the keypad would give), or with
 * status 0001 (device error) when none is queued.
 */
package blereader;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BleReader {
    private static final List<BleReader> IN_RANGE = new ArrayList<>();

    public final String name;
    public final String address;
    private final Map<String, Deque<Map<String, String>>> answers = new HashMap<>();
    private boolean connected;

    public BleReader(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public static synchronized void bringInRange(BleReader reader) {
        IN_RANGE.add(reader);
    }

    public static synchronized void takeOutOfRange(BleReader reader) {
        IN_RANGE.remove(reader);
    }

    public static synchronized List<BleReader> inRange() {
        return new ArrayList<>(IN_RANGE);
    }

    public static synchronized BleReader find(String address) {
        for (BleReader reader : IN_RANGE) {
            if (reader.address.equals(address)) {
                return reader;
            }
        }
        return null;
    }

    /** Queues the answer to the next command of that name. */
    public synchronized BleReader answer(String command, Map<String, String> answer) {
        answers.computeIfAbsent(command, c -> new ArrayDeque<>()).add(answer);
        return this;
    }

    public synchronized boolean connect() {
        connected = true;
        return true;
    }

    public synchronized void disconnect() {
        connected = false;
    }

    public synchronized Map<String, String> exchange(String command) {
        Deque<Map<String, String>> queued = answers.get(command);
        Map<String, String> answer = queued == null ? null : queued.poll();
        return answer != null ? new HashMap<>(answer) : new HashMap<>(Map.of("0000", "0001"));
    }
}
