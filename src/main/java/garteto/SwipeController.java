package garteto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The BLE swiper SDK's entry: scans, connects, runs a card session and the reader's commands. The
 * swiper's answers go to responseMap and a message on handler, which reports to the listener on
 * the thread the controller was made on (it needs a Looper, e.g. the main thread); read card data
 * is left in resultMap.
 */
public class SwipeController {
    public final SwipeListener listener;
    public final SwipeMessageHandler handler;
    public final BleScanner scanner;
    public final List<BleDevice> devices = new ArrayList<>();
    public volatile boolean running;
    public volatile boolean connected;
    public volatile String sessionTag;
    public volatile Map<String, String> responseMap;
    public volatile Map<String, String> resultMap;
    public volatile OpenMode openMode;
    public volatile BleDevice device;
    public volatile DeviceSession session;
    public String cardNumber;
    public String firmwareKey;

    public SwipeController(SwipeListener listener) {
        this.listener = listener;
        this.handler = new SwipeMessageHandler(this);
        this.scanner = new BleScanner(new SwipeStateHandler(this));
    }

    public void scan() {
        scanner.scan();
    }

    /** Connects to device; with a sessionTag the card session starts once connected, else it ends there. */
    public void connect(BleDevice device, String sessionTag) {
        this.device = device;
        this.sessionTag = sessionTag;
        handler.sendEmptyMessage(1066);
    }

    /** Ends the card session and lets the swiper go. */
    public void finishSwipe() {
        sessionTag = null;
        handler.sendEmptyMessage(1065);
    }

    /** Opens the swiper for a card; it answers with the kind of card presented. */
    public void openDevice() {
        request("open", 1014);
    }

    /** The second step of an IC card transaction: the issuer's answer checked on the card. */
    public void pbocTransTwo() {
        request("pbocTwo", 1028);
    }

    public void inputMoney() {
        request("inputMoney", 1068);
    }

    public void inputPin() {
        request("inputPin", 1032);
    }

    public void displayTransResult() {
        request("displayResult", 1076);
    }

    public void getFirmwareVersion() {
        request("firmwareVersion", 1077);
    }

    public void downloadFirmware() {
        request("downloadFirmware", 1078);
    }

    /** Any other command; its answer goes through processResponse. */
    public void sendCommand(String command) {
        request(command, 1073);
    }

    /**
     * Asks the swiper on a worker thread and posts what; 1072 (device error) when there is no
     * session, 1070 (no answer) when its exchange gives none.
     */
    void request(String command, int what) {
        new Thread(() -> {
            DeviceSession current = session;
            Map<String, String> answer = current == null ? null : current.exchange(command);
            if (answer == null) {
                handler.sendEmptyMessage(current == null ? 1072 : 1070);
                return;
            }
            responseMap = answer;
            handler.sendEmptyMessage(what);
        }).start();
    }

    /**
     * The IC card data of a successful answer (EMV tags 5A PAN, 5F24 expiry, 57 track 2
     * equivalent, 55 chip data) under the names of a magstripe read; null on any other status.
     */
    public Map<String, String> parseResponse(Map<String, String> response) {
        if (response == null || !"0000".equals(response.get("0000")) || response.get("5A") == null) {
            return null;
        }
        Map<String, String> result = new HashMap<>();
        cardNumber = response.get("5A").replaceAll("F", "");
        result.put("CARDNUMBER", cardNumber);
        String expiry = response.get("5F24");
        if (expiry != null && expiry.length() >= 4) {
            result.put("EXPIRED", expiry.substring(0, 4));
        }
        String track2 = response.get("57");
        if (track2 != null) {
            track2 = track2.replaceAll("F+$", "");
            result.put("TRACK2", track2);
            result.put("TRACK2LENGTH", String.valueOf(track2.length()));
        }
        if (response.get("55") != null) {
            result.put("ICDATA", response.get("55"));
        }
        result.put("NEEDPIN", "01");
        return result;
    }

    /** A command's answer: 0001 device error, 0007 cancelled, anything else kept in resultMap. */
    public static void processResponse(SwipeController controller, Map<String, String> response) {
        String status = response == null ? "0001" : response.get("0000");
        if ("0001".equals(status)) {
            controller.listener.onResult(1001);
        } else if ("0007".equals(status)) {
            controller.listener.onCancel();
        } else {
            controller.resultMap = new HashMap<>(response);
        }
    }
}
