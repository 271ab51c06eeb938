/*
 * Runs SwipeController against a simulated BleReader, which setUp brings into range and tearDown
 * takes out again; each test first queues the reader's answer for each named command with
 * reader.answer. Each listener callback appends a short text tag to the shared events list. Tests
 * then check the order and text of those callbacks, using waitForEvents or waitFor because answers
 * arrive asynchronously. Some results never reach the listener, so tests read controller fields
 * such as resultMap, openMode and firmwareKey instead. One test calls the controller's handler
 * directly to check its guard against overlapping open tasks.
 */
package garteto;

import static com.melvevia.murpayapp.testutil.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import blereader.BleReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The BLE swiper's jobs, driven through SwipeController as its SDK caller does, with a swiper in range. */
@RunWith(RobolectricTestRunner.class)
public class SwipeControllerTest {
    /**
     * Listener callbacks write this list and the test thread polls it through waitFor, so a list
     * that tolerates concurrent reads and writes is used.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Connecting succeeds only for a device carrying this address; a device with another address
     * gets connectFailed.
     */
    private final BleReader reader = new BleReader("Swiper", "00:11:22:33:44:55");
    private SwipeController controller;

    @Before
    public void setUp() {
        // bringInRange is static, which is why tearDown has to reverse it for each test.
        BleReader.bringInRange(reader);
        // onResult and onDevicesFound append their argument to the tag, so tests can compare exact
        // strings such as "result 1001".
        controller = new SwipeController(new SwipeListener() {
            public void onConnected() { events.add("connected"); }
            public void onConnectFailed() { events.add("connectFailed"); }
            public void onConnectError() { events.add("connectError"); }
            public void onDisconnected() { events.add("disconnected"); }
            public void onResult(int code) { events.add("result " + code); }
            public void onDevicesFound(List<BleDevice> devices) { events.add("found " + devices); }
            public void onScanOver() { events.add("scanOver"); }
            public void onCancel() { events.add("cancel"); }
            public void onSwipeInterrupted() { events.add("interrupted"); }
            public void onPbocTransApproved() { events.add("approved"); }
            public void onPinBlock(Map<String, String> pin) { events.add("pin " + pin); }
        });
    }

    @After
    public void tearDown() {
        BleReader.takeOutOfRange(reader);
    }

    /**
     * Counts every event since setUp, not just new ones, so callers pass running totals: after two
     * events, waiting for a third one means waitForEvents(3).
     */
    private void waitForEvents(int count) throws InterruptedException {
        waitFor(() -> events.size() >= count);
    }

    /** Connects with a card session, the reader reporting the given card type on open. */
    private void openWithCard(String type) throws InterruptedException {
        // Field 01 carries the card type that the controller reads when the session opens.
        reader.answer("open", Map.of("0000", "0000", "01", type, "02", "FFFF9876543210E00001"));
        // The non-null session keeps the link open and opens the card session; with null, the
        // first test shows connected followed at once by disconnected.
        controller.connect(new BleDevice("Swiper", reader.address), "session-1");
        waitForEvents(1);
    }

    @Test
    public void scanFindsTheSwiperAndAConnectWithoutSessionLetsItGo() throws Exception {
        // One scan reports the found list and then scanOver, two events in that order.
        controller.scan();
        waitForEvents(2);
        assertEquals(List.of("found [Swiper [00:11:22:33:44:55]]", "scanOver"), events);
        // devices holds what the scan found, so index 0 is the swiper just reported.
        controller.connect(controller.devices.get(0), null);
        waitForEvents(4);
        assertEquals(List.of("connected", "disconnected"), events.subList(2, 4));

        controller.connect(new BleDevice("Gone", "66:77"), null);
        waitForEvents(5);
        assertEquals("connectFailed", events.get(4));
    }

    @Test
    public void swipedCardTracksAreRead() throws Exception {
        // Queued before connecting because card type 01 triggers the track read right after open.
        // The expected TRACK2LENGTH of 24 is the length of field 0A (16 digits, "=", 7 more), the
        // empty field 0B gives 0, and CARDNUMBER lacks the trailing FFF of field 05.
        reader.answer("readTrack", Map.of("0000", "0000", "01", "00", "05", "6212345678901234FFF", "06", "2512",
                "08", "06", "0A", "6212345678901234=2512101", "0B", ""));
        openWithCard("01");
        // The track data land in resultMap and raise no listener event, so the test polls the
        // field.
        waitFor(() -> controller.resultMap != null);
        assertEquals("connected", events.get(0));
        assertEquals(OpenMode.TYPE_ONE, controller.openMode);
        assertEquals("6212345678901234", controller.resultMap.get("CARDNUMBER"));
        assertEquals("24", controller.resultMap.get("TRACK2LENGTH"));
        assertEquals("0", controller.resultMap.get("TRACK3LENGTH"));
    }

    @Test
    public void icCardIsReadThenApprovedWithPin() throws Exception {
        // The expected EXPIRED of 2512 is the first four characters of field 5F24.
        reader.answer("readIcCard", Map.of("0000", "0000", "5A", "6212345678901234", "5F24", "251231",
                "57", "6212345678901234D2512101F", "55", "9F2608AABBCCDD"));
        reader.answer("inputPin", Map.of("0000", "0000", "01", "1A2B3C4D5E6F7081"));
        reader.answer("pbocTwo", Map.of("0000", "0000", "DF75", "00", "DF76", "01"));
        openWithCard("02");
        waitFor(() -> controller.resultMap != null);
        assertEquals("01", controller.resultMap.get("ICCARDFLAG"));
        assertEquals("2512", controller.resultMap.get("EXPIRED"));
        // The PIN block arrives through onPinBlock as a map whose PINBLOCK entry is field 01 of
        // the inputPin answer.
        controller.inputPin();
        waitForEvents(2);
        assertEquals("pin {PINBLOCK=1A2B3C4D5E6F7081}", events.get(1));
        // One pbocTwo answer raises two callbacks: approved, then result 1009.
        controller.pbocTransTwo();
        waitForEvents(4);
        assertEquals(List.of("approved", "result 1009"), events.subList(2, 4));
    }

    @Test
    public void amountResultDisplayAndFirmwareAreReported() throws Exception {
        reader.answer("inputMoney", Map.of("0000", "0000"));
        reader.answer("displayResult", Map.of("0000", "0008"));
        reader.answer("firmwareVersion", Map.of("0000", "0000", "isNewVer", "true", "KEY", "K123"));
        reader.answer("downloadFirmware", Map.of("0000", "0009"));
        openWithCard("09"); // a card type the reader does not know
        waitForEvents(2);
        assertEquals("result 1001", events.get(1));
        // Even with a 0000 answer queued for inputMoney, this session reports result 1001 here.
        controller.inputMoney();
        waitForEvents(3);
        assertEquals("result 1001", events.get(2));
        controller.getFirmwareVersion();
        // The firmware answer raises no event; its KEY field is stored in firmwareKey.
        waitFor(() -> controller.firmwareKey != null);
        assertEquals("K123", controller.firmwareKey);
        // A 0009 status to downloadFirmware shows up as result 1108.
        controller.downloadFirmware();
        waitForEvents(4);
        assertEquals("result 1108", events.get(3));
        // A 0008 status to displayResult shows up as onDisconnected.
        controller.displayTransResult();
        waitForEvents(5);
        assertEquals("disconnected", events.get(4));
        controller.inputMoney(); // no longer connected: the session gives no answer
        waitForEvents(6);
        assertEquals("result 3001", events.get(5));
    }

    @Test
    public void anOpenAnswerWhileAnOpenTaskRunsStartsNoSecondTask() {
        // Sets the controller's state directly, without the reader: an open answer with card type
        // 01, while running claims an open task is active.
        controller.responseMap = Map.of("0000", "0000", "01", "01");
        controller.running = true; // an open task is still reading the card
        // handleMessage runs synchronously on the test thread, so the check on the next line needs
        // no waiting; the test takes a queued 1021 as a second task being started.
        controller.handler.handleMessage(controller.handler.obtainMessage(1014));
        assertFalse(controller.handler.hasMessages(1021));
    }

    @Test
    public void aCommandBeforeAnySessionIsADeviceError() throws Exception {
        // No connect happened, so there is no session, and the command is reported as result 1001.
        controller.inputMoney();
        waitForEvents(1);
        assertEquals(List.of("result 1001"), events);
    }

    @Test
    public void statusCodesRouteToTheirCallbacks() throws Exception {
        // Open is answered with 0007 and shows up as cancel after connected; the later answers
        // wait for their own commands.
        reader.answer("open", Map.of("0000", "0007"));
        reader.answer("readTrack", Map.of("0000", "0005"));
        reader.answer("cmd", Map.of("0000", "0000", "X", "1"));
        controller.connect(new BleDevice("Swiper", reader.address), "s");
        waitForEvents(2);
        assertEquals(List.of("connected", "cancel"), events);
        controller.openDevice(); // nothing queued: the reader answers 0001
        waitForEvents(3);
        assertEquals("result 1001", events.get(2));
        // The readTrack answer has status 0005, which becomes onSwipeInterrupted and leaves
        // resultMap null.
        controller.request("readTrack", 1022);
        waitForEvents(4);
        assertEquals("interrupted", events.get(3));
        assertNull(controller.resultMap);
        // A successful answer to a raw command fills resultMap with the answer's fields, here X.
        controller.sendCommand("cmd");
        waitFor(() -> controller.resultMap != null);
        assertEquals("1", controller.resultMap.get("X"));
    }
}
