/*
 * Tests QPOSService's reader commands end to end against a FakeReader plugged into the USB serial
 * path. Each test queues the reader's replies first, then runs commands through qpos.run. Replies
 * are consumed strictly in the order commands are written. Assertions check the raw command frames
 * the fake recorded and the listener callbacks, which a proxy logs by name with their arguments. A
 * UART test and an update-mode test attach or switch their own link in the same way.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android_serialport_newapi.SerialPort;

import com.dspread.xnpos.QPOSService;
import com.dspread.xnpos.QPOSService.EMVDataOperation;
import com.dspread.xnpos.QPOSService.UpdateInformationResult;
import com.dspread.xnpos.bl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/** The QPOS reader's commands, run by QPOSService over the USB serial port to a reader on the line. */
public class QposReaderTest {
    private final FakeReader reader = new FakeReader();
    private final List<String> calls = new ArrayList<>();
    private final List<Object[]> args = new ArrayList<>();
    private QPOSService qpos;
    private QPOSService.Listener listener;

    @Before
    public void open() {
        // The fake must be attached before QPOSService opens the port, since SerialPort fails with
        // an IOException on a path with nothing attached.
        SerialPort.attach("/dev/ttyACM0", reader.fromReader, reader);
        // The proxy stands in for every listener method, logging each call's name and arguments in
        // order and returning null.
        listener = (QPOSService.Listener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{QPOSService.Listener.class}, (proxy, method, a) -> {
                    calls.add(method.getName());
                    args.add(a);
                    return null;
                });
        qpos = new QPOSService(SerialUsbPort.getInstance(), listener);
        assertTrue(qpos.open());
    }

    @After
    public void close() {
        qpos.close();
    }

    /** The arguments of the only report. */
    private Object[] only(String callback) {
        // Fails unless exactly one callback, of that name, has happened since the lists were last
        // cleared.
        assertEquals(List.of(callback), calls);
        return args.get(0);
    }

    @Test
    public void serialNumberCommandIsFramedAndAnswered() {
        reader.reply(0, "0011223344556677889900");
        qpos.run((h, d) -> assertEquals("45566778", h.readSerialNumber(d)));
        // 'M', length 3, command 21 F0, timeout 10 s, XOR check byte
        assertEquals(List.of("4D000321F00A95"), reader.commands);
        assertEquals("45566778", only("onSerialNumber")[0]);
    }

    @Test
    public void resultCodesTimeoutsAndBadFramesAreReported() {
        // Result code 8 with no data makes the flag command report false.
        reader.reply(8, "");
        qpos.run((h, d) -> h.setDeviceFlag(d, "01", 1));
        assertEquals(false, only("onDeviceFlag")[0]);

        calls.clear();
        args.clear();
        qpos.run((h, d) -> h.setDeviceFlag(d, "01", 1)); // nothing answers
        assertEquals(QPOSService.Error.TIMEOUT, only("onError")[0]);

        calls.clear();
        args.clear();
        // Flipping the low bit of the check byte leaves the frame's length valid, so the service
        // reads the whole frame and then rejects its check byte.
        byte[] bad = FakeReader.frame(0, "01");
        bad[bad.length - 1] ^= 1;
        reader.replyRaw(bad);
        Hashtable<String, Object> table = new Hashtable<>();
        qpos.run((h, d) -> h.requestTextTable(d, new byte[]{1}, 1, table));
        assertEquals(false, table.get("code"));
        assertEquals(QPOSService.Error.CRC_ERROR, table.get("error"));
    }

    @Test
    public void dataBlocksReturnTheReadersData() {
        // The first reply answers sendDataBlock and the second requestTextTable, because replies
        // follow the order of the commands.
        reader.reply(0, "CAFE").reply(0, "BEEF");
        Hashtable<String, Object> table = new Hashtable<>();
        qpos.run((h, d) -> {
            h.sendDataBlock(d, new byte[]{1, 2}, 5);
            h.requestTextTable(d, new byte[]{3}, 5, table);
        });
        assertEquals("CAFE", only("onReturnData")[0]);
        assertEquals("BEEF", table.get("content"));
    }

    @Test
    public void firmwareGoesInNumberedPacketsThenTheClosingCommand() {
        for (int i = 0; i < 5; i++) {
            // Five replies, one for each command the 256-byte image produces, the closing command
            // included.
            reader.reply(0, "");
        }
        qpos.run((h, d) -> h.sendFirmwareUpdate(d, new byte[256]));
        assertEquals(5, reader.commands.size());
        // The second packet's length field is 0x0045, that is 69 bytes after the header.
        assertEquals("4D004540000A0004", reader.commands.get(1).substring(0, 16));
        assertEquals("4D000340", reader.commands.get(4).substring(0, 8));
        assertEquals(UpdateInformationResult.UPDATE_SUCCESS, only("onUpdateResult")[0]);

        calls.clear();
        args.clear();
        qpos.run((h, d) -> h.sendFirmwareUpdate(d, new byte[100]));
        assertEquals(QPOSService.Error.INPUT_INVALID_FORMAT, only("onError")[0]);
    }

    @Test
    public void keysAndTheUpdateScheduleAreLoaded() {
        reader.reply(0, "").reply(0, "").reply(0, "");
        qpos.run((h, d) -> {
            h.loadWorkKeys(d, new byte[]{1}, new byte[]{2}, 5);
            h.reportUpdateResultAndSchedule(d, new byte[]{3}, 5, 2030, 12, 31, "20240101", "20301231");
        });
        assertEquals(List.of("onUpdateResult", "onUpdateResult", "onValidity"), calls);
        // Arrays.toString renders the onValidity arguments, so their types and order are checked
        // through one string.
        assertEquals("[2030, 12, 31, 20301231, 20240101, 20170101, 30]", Arrays.toString(args.get(2)));

        calls.clear();
        args.clear();
        // Four bytes, then the KSN prefixed by its length 0x0A (10 bytes), then the PIN block
        // prefixed by 0x08 (8 bytes).
        reader.reply(0, "00000000" + "0A" + "00112233445566778899" + "08" + "1122334455667788");
        qpos.run((h, d) -> h.readPinBlock(d, "00", 5));
        @SuppressWarnings("unchecked")
        Map<String, String> pin = (Map<String, String>) only("onPinBlock")[0];
        assertEquals("00112233445566778899", pin.get("pinKsn"));
        assertEquals("1122334455667788", pin.get("pinBlock"));
    }

    @Test
    public void aidListDropsEmptyEntriesAndKeepsATwoDigitCount() {
        // 17 entries, one of them empty: the count becomes 16, hex "10"
        reader.reply(0, "11AAAA" + "1000000000000000000000000000000000" + "BBBB");
        qpos.run((h, d) -> h.emvOperationResult(d, EMVDataOperation.AttainList, null));
        assertEquals("10AAAABBBB", only("onEmvList")[0]);

        calls.clear();
        args.clear();
        // An empty success reply answers setEmvFlag; the second reply gives tag 9F1B with length 4
        // and an all-zero value, which is reported as a zero floor limit.
        reader.reply(0, "").reply(0, "9F1B0400000000");
        qpos.run((h, d) -> {
            h.setEmvFlag(d, EMVDataOperation.update, true);
            h.checkEmvTagZero(d, EMVDataOperation.getEmv, "9F1B");
        });
        assertEquals(List.of("onEmvResult", "onFloorLimitZero"), calls);
        assertEquals(true, args.get(1)[0]);
        assertTrue(reader.commands.get(1).contains("059F1B040000000000"));
    }

    @Test
    public void magstripeTrackIsDecoded() {
        // Each track follows its length byte: 0x10 for 16 bytes, 0x04 for 4 and 0x0A for 10,
        // matching the three values asserted.
        reader.reply(0, "02103431313131313131313131313131313104323531320A52415649204B554D4152");
        qpos.run((h, d) -> h.readTrackData(d, 30));
        Object[] trade = only("onTradeResult");
        assertEquals(QPOSService.DoTradeResult.MCR, trade[0]);
        @SuppressWarnings("unchecked")
        Map<String, String> card = (Map<String, String>) trade[1];
        assertEquals("4111111111111111", card.get("encTrack1"));
        assertEquals("2512", card.get("encTrack2"));
        assertEquals("RAVI KUMAR", card.get("encTrack3"));
    }

    @Test
    public void longDataGoesInChunksCarryingTheReadersValue() {
        // 635 bytes: 320, then the last 315 with the 8 bytes the reader returned
        reader.reply(0, "0102030405060708").reply(0, "CAFE");
        qpos.run((h, d) -> h.sendLongData(d, 1, 2, 3, "AB".repeat(635), 5));
        assertEquals(2, reader.commands.size());
        // The first chunk's frame length is 0x014A = 330 and its chunk length is 0x0140 = 320.
        assertTrue(reader.commands.get(0).startsWith("4D014A11130500000102000140AB"));
        // The second chunk's length is 0x0143 = 323, the remaining 315 bytes plus the 8 the reader
        // returned in its first reply.
        assertTrue(reader.commands.get(1).contains("0000010201014301020304050607 08AB".replace(" ", "")));
        assertEquals("CAFE", only("onLongDataResult")[0]);
    }

    @Test
    public void threeStepExchangeReportsEachStep() {
        // Each reply carries its values behind length bytes: 8 bytes of RN1 and 4 of POSID, then 2
        // bytes of RN2, then nothing for the third step.
        reader.reply(0, "08" + "0102030405060708" + "04" + "AABBCCDD").reply(0, "02" + "EEFF").reply(0, "");
        qpos.run((h, d) -> {
            h.readPosIdInfo(d, "", 5);
            h.stepTwoRandom(d, "00", 5);
            h.stepThreeConfirm(d, "00", 5);
        });
        // Each report carries its map as the second argument; the three reports are read in the
        // order the steps ran.
        assertEquals("0102030405060708", ((Map<?, ?>) args.get(0)[1]).get("RN1"));
        assertEquals("AABBCCDD", ((Map<?, ?>) args.get(0)[1]).get("POSID"));
        assertEquals("EEFF", ((Map<?, ?>) args.get(1)[1]).get("RN2"));
        assertEquals("3", ((Map<?, ?>) args.get(2)[1]).get("step"));
    }

    @Test
    public void twoStepCommandSendsTheSecondOnlyAfterTheFirst() {
        reader.reply(0, "").reply(0, "");
        qpos.run((h, d) -> h.sendTwoStepCommand(d, "01", "02", 5));
        assertEquals(2, reader.commands.size());
        assertEquals(true, only("onCommandResult")[0]);

        calls.clear();
        args.clear();
        // Only one reply is queued, with result 8, so a second command would get no answer.
        reader.reply(8, "");
        qpos.run((h, d) -> h.sendTwoStepCommand(d, "01", "02", 5));
        // reader.commands is not cleared between the two runs: 2 from the first run plus 1 here
        // shows that the failed first step stops the second.
        assertEquals(3, reader.commands.size());
        assertEquals(false, only("onCommandResult")[0]);
    }

    @Test
    public void smallReadsReportTheirValues() {
        // Replies go to the four reads in call order; the last has result 8 and no data, so the
        // string read reports false.
        reader.reply(0, "0E").reply(0, "00" + "00" + "03" + "ABCDEF").reply(0, "1234").reply(8, "");
        qpos.run((h, d) -> {
            h.checkStatusQ(d, "00", 5);
            h.readRecordS(d, "00", 5);
            h.readHexValue(d, 0xAB);
            h.readStringData(d, "00", 5);
        });
        assertEquals(List.of("onStatusQ", "onRecord", "onHexValue", "onStringData"), calls);
        assertEquals("[true, ABCDEF]", Arrays.toString(args.get(1)));
        assertEquals("1234", args.get(2)[0]);
        assertEquals("[false, 00]", Arrays.toString(args.get(3)));
        // The third command carries the 0xAB argument as its last byte before the check byte.
        assertTrue(reader.commands.get(2).contains("21A01400AB"));
    }

    @Test
    public void uartLinkPowersOnOpensAndCarriesCommands() {
        SerialUartPort uart = SerialUartPort.getInstance();
        FakeReader builtIn = new FakeReader().reply(0, "");
        // A second fake, on the UART path, so the USB fake records none of this test's commands.
        SerialPort.attach("/dev/ttyMT3", builtIn.fromReader, builtIn);
        QPOSService terminal = new QPOSService(uart, listener);
        // Powered on before open.
        uart.powerOn();
        assertTrue(terminal.open());
        terminal.run((h, d) -> h.setFlagP(d, "01", 5));
        assertEquals(1, builtIn.commands.size());
        assertEquals(true, only("onFlagP")[0]);
        uart.shutdown();
    }

    @Test
    public void updateModeRepliesAreDpFramesWithACheckByte() {
        SerialUsbPort usb = SerialUsbPort.getInstance();
        byte[] frame = {'D', 'P', 0, 0, 0, 2, 0, 0, 0, 0, 0, 0, 7, 9};
        // The check byte at index 11 mixes ApduResponse.xor of the eleven bytes before it with the
        // two bytes after it, 7 and 9.
        frame[11] = ApduResponse.xor(frame, 11);
        frame[11] ^= frame[12] ^ frame[13];
        reader.replyRaw(frame);
        // Update mode switches the port to DP frames.
        usb.setUpdate(true);
        bl session = new bl(usb);
        session.a(new ApduCommand(64, 0, 5));
        // The session must return the DP frame byte for byte as the reader sent it.
        assertEquals(HexUtil.bytesToHex(frame), HexUtil.bytesToHex(session.e(5).getRawBytes()));
        // Update mode is switched back once the frame has been read.
        usb.setUpdate(false);
    }
}
