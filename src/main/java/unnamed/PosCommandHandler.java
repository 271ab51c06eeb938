/*
 * Sends commands to a card terminal and turns the replies into values handed to methods on the
 * QPOSService given to the constructor. Each command method follows the same order: build an
 * ApduCommand, pass it to device.a, take the ApduResponse from device.e, and stop early when
 * service.a rejects the response. Only then is result() read and the reply data decoded, mostly
 * from single length bytes that sit in front of each field. Some calls run in several steps:
 * firmware is sent in fixed-size packets and then a closing command, long data goes in chunks with
 * eight reply bytes carried forward, and work keys load in two commands. The EMV methods keep
 * their last decoded reply in aidList and emvData, so emvOperationResult and emvOperationResultI
 * read those fields right after the executing call has written them.
 */
package unnamed;

import com.dspread.xnpos.QPOSService;
import com.dspread.xnpos.bl;

import java.util.HashMap;
import java.util.Hashtable;

public class PosCommandHandler {

    /**
     * Receives every decoded result and error in this class; the same instance is used by all
     * methods, so calls from two threads would interleave their reports on it.
     */
    private QPOSService service;

    /**
     * Hex text of the last getEmv reply; it starts empty and is overwritten by both
     * executeEmvOperation variants.
     */
    private String emvData = "";

    public PosCommandHandler(QPOSService service) {
        this.service = service;
    }


    private static final int blockSize = 64;
    /**
     * Hex text of the last AttainList reply after the filtering in executeEmvOperation, with its
     * leading count adjusted; null until an AttainList reply has been processed.
     */
    private String aidList;

    /**
     * Sends data unchanged and passes the whole reply as hex to service.N; result() is never read
     * here, so any reply that service.a accepts is forwarded.
     */
    public void sendDataBlock(bl device, byte[] data, int timeout) {
        ApduCommand uc = new ApduCommand(17, 16, timeout, data);
        device.a(uc);
        ApduResponse response = device.e(timeout);
        if (!service.a(response)) {
            return;
        }
        service.N(HexUtil.bytesToHex(response.getBytes(0, response.dataLength())));
    }

    /**
     * Same flow as sendDataBlock, but 18 rather than 16 is the second ApduCommand argument.
     */
    public void requestTextAlt(bl device, byte[] data, int timeout) {
        ApduCommand uc = new ApduCommand(17, 18, timeout, data);
        device.a(uc);
        ApduResponse response = device.e(timeout);
        if (!service.a(response)) {
            return;
        }
        service.N(HexUtil.bytesToHex(response.getBytes(0, response.dataLength())));
    }

    /**
     * Fills and returns the caller's own table instead of a new one: "code" holds the outcome and,
     * on success, "content" holds the reply as hex.
     */
    public Hashtable<String, Object> requestTextTable(bl device, byte[] data, int timeout, Hashtable<String, Object> resultTable) {
        ApduCommand uc = new ApduCommand(17, 16, timeout, data);
        device.a(uc);
        ApduResponse response = device.e(timeout);
        // This overload of service.a also gets the table, and on rejection only "code" is set to
        // false, so "content" keeps whatever an earlier call left there.
        if (!service.a(response, resultTable)) {
            resultTable.put("code", false);
            return resultTable;
        }
        String value = HexUtil.bytesToHex(response.getBytes(0, response.dataLength()));
        resultTable.put("code", true);
        resultTable.put("content", value);
        return resultTable;
    }

    /**
     * Same as requestTextTable except for 18 as the second ApduCommand argument.
     */
    public Hashtable<String, Object> requestTextTableAlt(bl device, byte[] data, int timeout, Hashtable<String, Object> resultTable) {
        ApduCommand uc = new ApduCommand(17, 18, timeout, data);
        device.a(uc);
        ApduResponse response = device.e(timeout);
        if (!service.a(response, resultTable)) {
            resultTable.put("code", false);
            return resultTable;
        }
        String value = HexUtil.bytesToHex(response.getBytes(0, response.dataLength()));
        resultTable.put("code", true);
        resultTable.put("content", value);
        return resultTable;
    }

    /**
     * Same flow as sendDataBlock with 17 as the second ApduCommand argument.
     */
    public void requestTextCmd17(bl device, byte[] data, int timeout) {
        ApduCommand uc = new ApduCommand(17, 17, timeout, data);
        device.a(uc);
        ApduResponse response = device.e(timeout);
        if (!service.a(response)) {
            return;
        }
        service.N(HexUtil.bytesToHex(response.getBytes(0, response.dataLength())));
    }

    public void reportUpdateResult(bl device, byte[] data, int timeout) {
        ApduCommand uc = new ApduCommand(16, 240, timeout, data);
        device.a(uc);
        ApduResponse response = device.e(timeout);
        if (!service.a(response)) {
            return;
        }
        // Only result codes 0 and 8 produce a report; any other code leaves service.b uncalled.
        if (response.result() == 0) {
            Logger.debug("work++++++++++++++++++++++UPDATE_SUCCESS");
            service.b(QPOSService.UpdateInformationResult.UPDATE_SUCCESS);
        } else if (response.result() == 8) {
            Logger.debug("work++++++++++++++++++++++UPDATE_FAIL");
            service.b(QPOSService.UpdateInformationResult.UPDATE_FAIL);
        }
    }

    /**
     * Works like reportUpdateResult, but on success it also passes the expiry fields and both date
     * strings to service.a.
     */
    public void reportUpdateResultAndSchedule(bl device, byte[] data, int timeout, int expireYear, int expireMonth, int expireDay, String startDate, String endDate) {
        ApduCommand uc = new ApduCommand(16, 240, timeout, data);
        device.a(uc);
        ApduResponse response = device.e(timeout);
        if (!service.a(response)) {
            return;
        }
        if (response.result() == 0) {
            Logger.debug("work++++++++++++++++++++++UPDATE_SUCCESS");
            service.b(QPOSService.UpdateInformationResult.UPDATE_SUCCESS);
            // endDate is passed ahead of startDate, followed by two fixed values.
            service.a(expireYear, expireMonth, expireDay, endDate, startDate, "20170101", 30);
        } else if (response.result() == 8) {
            Logger.debug("work++++++++++++++++++++++UPDATE_FAIL");
            service.b(QPOSService.UpdateInformationResult.UPDATE_FAIL);
        }
    }

    /**
     * Streams a firmware image in 64-byte packets and then sends a closing command whose result
     * code selects the update result.
     */
    public void sendFirmwareUpdate(bl device, byte[] data) {
        int countSize = data.length;
        int len = data.length;
        byte[] sendApduData = new byte[66];
        int index = 0;
        Logger.debug("len = " + len);
        // A multiple of 256 bytes is always a multiple of 64, so the copy loop never reads past
        // the array; 512 bytes give 8 packets, and an empty array skips straight to the closing
        // command.
        if ((len % 256) != 0) {
            service.a(QPOSService.Error.INPUT_INVALID_FORMAT);
            return;
        }

        // each packet: 2-byte block number followed by 64 bytes of data
        while (countSize > 0) {
            // The number comes from index before this packet's bytes are copied, so packets carry
            // 0, 4, 8 and so on (index 64 gives 4).
            int ii = index / 16;
            // When intToBytes yields more than one byte its first two fill the header; otherwise a
            // zero is written ahead of the single byte.
            if (HexUtil.intToBytes(ii).length > 1) {
                sendApduData[0] = HexUtil.intToBytes(ii)[0];
                sendApduData[1] = HexUtil.intToBytes(ii)[1];
            } else {
                sendApduData[0] = 0;
                sendApduData[1] = HexUtil.intToBytes(ii)[0];
            }

            // Refills the same 66-byte buffer each pass, so bytes 2 to 65 always hold the current
            // 64-byte slice.
            for (int i = 0; i < 64; i++) {
                sendApduData[i + 2] = data[index];
                index++;
                countSize--;
            }

            // Each packet uses a fixed wait of 10; the first rejected reply ends the upload with
            // no closing command sent.
            ApduCommand uc = new ApduCommand(64, 0, 10, sendApduData);
            device.a(uc);
            ApduResponse response = device.e(10);
            if (!service.a(response)) {
                return;
            }

            Logger.debug("countSize = " + len);
            Logger.debug("index = " + index);
        }

        // The closing command carries no payload and waits 180 for its reply.
        ApduCommand uc = new ApduCommand(64, 16, 180);
        device.a(uc);
        ApduResponse response = device.e(180);
        if (!service.a(response)) {
            return;
        }
        Logger.debug("=======uc.result()=" + response.result());

        // Codes 0, 1, 3 and 4 map to distinct update results; any other code produces no report.
        if (response.result() == 0) {
            service.b(QPOSService.UpdateInformationResult.UPDATE_SUCCESS);
        } else if (response.result() == 1) {
            service.b(QPOSService.UpdateInformationResult.UPDATE_FAIL);
        } else if (response.result() == 3) {
            service.b(QPOSService.UpdateInformationResult.UPDATE_PACKET_VEFIRY_ERROR);
        } else if (response.result() == 4) {
            service.b(QPOSService.UpdateInformationResult.UPDATE_PACKET_LEN_ERROR);
        }
    }

    /**
     * Layout on success: bytes 2–3 hold the key length L, the key follows from byte 4, byte 4+L
     * holds the check-value length C, and the check value starts at byte 5+L. With L = 16 the key
     * is bytes 4–19, the length byte is 20 and the check value starts at 21.
     */
    public void fetchRandomKey(bl device, String data, int timeout) {
        ApduCommand uc = new ApduCommand(22, 208, timeout, HexUtil.hexToBytes(data));
        device.a(uc);
        ApduResponse response = device.e(timeout);
        if (!service.a(response)) {
            return;
        }

        if (response.result() == 0) {
            HashMap<String, String> random = new HashMap<String, String>();

            // Stored as the hex text of the two length bytes, not as a decimal number.
            String randomKeyLen = HexUtil.bytesToHex(response.getBytes(2, 2));
            String randomKey = HexUtil.bytesToHex(response.getBytes(4,
                    HexUtil.bytesToInt(response.getBytes(2, 2))));

            random.put("randomKeyLen", randomKeyLen);
            random.put("randomKey", randomKey);

            // The check-value length is stored as hex text of its single byte as well.
            String randomKeyCheckValueLen = HexUtil.bytesToHex(response.getBytes(HexUtil.bytesToInt(response.getBytes(2, 2)) + 4, 1));

            String randomKeyCheckValue = HexUtil.bytesToHex(response.getBytes((HexUtil.bytesToInt(response.getBytes(2, 2)) + 5), HexUtil.bytesToInt(response.getBytes(HexUtil.bytesToInt(response.getBytes(2, 2)) + 4, 1))));

            random.put("randomKeyCheckValueLen", randomKeyCheckValueLen);
            random.put("randomKeyCheckValue", randomKeyCheckValue);
            service.a(random);

        } else if (response.result() == 8) {
            // Every non-zero code, 8 included, passes null to service.a.
            service.a((HashMap<String, String>) null);
        } else {
            service.a((HashMap<String, String>) null);
        }
    }

    /**
     * Only codes 0 and 8 lead to service.E; other codes give no report.
     */
    public void setDeviceFlag(bl device, String data, int timeout) {
        ApduCommand uc = new ApduCommand(16, 226, timeout, HexUtil.hexToBytes(data));
        device.a(uc);
        ApduResponse response = device.e(timeout);
        if (!service.a(response)) {
            return;
        }
        if (response.result() == 0) {
            service.E(true);
        } else if (response.result() == 8) {
            service.E(false);
        }
    }

    /**
     * Returns the extracted text even when result() is non-zero, while service.K then gets null;
     * null is returned only when service.a rejects the reply.
     */
    public String readSerialNumber(bl device) {
        ApduResponse response = requestDeviceInfo(device);
        if (!service.a(response)) {
            return null;
        }

        // Takes eight hex characters starting at character 17 of the raw reply, before result() is
        // checked; a raw reply shorter than 25 hex characters throws
        // StringIndexOutOfBoundsException.
        String serialNumber = HexUtil.bytesToHex(response.getRawBytes()).substring(17, 25);
        if (response.result() == 0) {
            service.K(serialNumber);
        } else {
            service.K(null);
        }
        return serialNumber;
    }

    /**
     * Sends a command with no payload and a fixed wait of 10, returning the reply unchecked so the
     * caller decides how to judge it.
     */
    protected ApduResponse requestDeviceInfo(bl device) {
        ApduCommand uc = new ApduCommand(33, 240, 10);
        device.a(uc);
        ApduResponse response = device.e(10);
        return response;
    }

    /**
     * Prefixes the caller's hex data with a one-byte operation code and sends it; the AttainList
     * and getEmv replies are also decoded into the shared fields before the reply is returned,
     * without checking result() first.
     */
    protected ApduResponse executeEmvOperation(bl device, QPOSService.EMVDataOperation operation, String data) {
        String command = "";
        switch (operation) {
            case Clear:
                command = "01";
                break;
            case Add:
                command = "02" + data;
                break;
            case Delete:
                command = "03" + data;
                break;
            case AttainList:
                command = "04";
                break;
            case update:
                command = "05" + data;
                break;
            case getEmv:
                command = "06" + data;
                break;
            // Any operation not listed sends an empty command.
            default:
                command = "";
                break;
        }
        ApduCommand uc = new ApduCommand(23, 160, 10, HexUtil.hexToBytes(command));
        device.a(uc);
        ApduResponse response = device.e(10);

        // drop empty entries from the list and decrease the leading count accordingly
        if (operation == QPOSService.EMVDataOperation.AttainList) {
            // The first two hex characters of the reply are read as the entry count; a reply with
            // less than one byte of data makes the substring below throw.
            aidList = HexUtil.bytesToHex(response.getBytes(0, response.dataLength()));
            // Example: a reply "03" followed by two entries and one 34-character run of the
            // removed pattern gives m = 3 − 34 / 34 = 2, so the count becomes "02".
            String index = aidList.substring(0, 2);
            // replace removes every occurrence in one pass, so the contains check is true at most
            // once. The count drops by the number of occurrences removed.
            for (int i = 0; i < aidList.length(); i++) {
                if (aidList
                        .contains("1000000000000000000000000000000000")) {
                    String kept = aidList.replace("1000000000000000000000000000000000", "");
                    int m = Integer.parseInt(index, 16) - (aidList.length() - kept.length())
                            / "1000000000000000000000000000000000".length();
                    aidList = kept;
                    // Counts below 16 get a leading zero, so 4 becomes "04" and 10 becomes "0A".
                    // 20 becomes "14" without padding.
                    if (m < 16) {
                        index = "0" + Integer.toHexString(m).toUpperCase();
                    } else {
                        index = Integer.toHexString(m).toUpperCase();
                    }
                }
            }

            // Puts the adjusted count back in place of the original first two characters; when
            // nothing was removed this rebuilds the same text.
            aidList = index + aidList.substring(2);
        }

        if (operation == QPOSService.EMVDataOperation.getEmv) {
            // Kept even for a failed result code; emvOperationResult only forwards it when
            // result() is 0.
            emvData = HexUtil.bytesToHex(response.getBytes(0, response.dataLength()));
        }

        return response;
    }

    /**
     * Mirrors executeEmvOperation with 161 as the second ApduCommand argument; there is no update
     * case, so update falls into the default and sends an empty command.
     */
    protected ApduResponse executeEmvOperationAlt(bl device, QPOSService.EMVDataOperation operation, String data) {
        String command = "";
        switch (operation) {
            case Clear:
                command = "01";
                break;
            case Add:
                command = "02" + data;
                break;
            case Delete:
                command = "03" + data;
                break;
            case AttainList:
                command = "04";
                break;
            case getEmv:
                command = "06" + data;
                break;
            default:
                command = "";
                break;
        }
        ApduCommand uc = new ApduCommand(23, 161, 10, HexUtil.hexToBytes(command));
        device.a(uc);
        ApduResponse response = device.e(10);

        // Same count adjustment as in executeEmvOperation, writing the same aidList field.
        if (operation == QPOSService.EMVDataOperation.AttainList) {
            aidList = HexUtil.bytesToHex(response.getBytes(0, response.dataLength()));
            String index = aidList.substring(0, 2);
            for (int i = 0; i < aidList.length(); i++) {
                if (aidList
                        .contains("1000000000000000000000000000000000")) {
                    String kept = aidList.replace("1000000000000000000000000000000000", "");
                    int m = Integer.parseInt(index, 16) - (aidList.length() - kept.length())
                            / "1000000000000000000000000000000000".length();
                    aidList = kept;
                    if (m < 16) {
                        index = "0" + Integer.toHexString(m).toUpperCase();
                    } else {
                        index = Integer.toHexString(m).toUpperCase();
                    }
                }
            }

            aidList = index + aidList.substring(2);
        }

        if (operation == QPOSService.EMVDataOperation.getEmv) {
            emvData = HexUtil.bytesToHex(response.getBytes(0, response.dataLength()));
            Logger.debug("aidEmvData" + emvData);
        }

        return response;
    }

    /**
     * Runs the operation first so that aidList or emvData already holds this reply when it is read
     * below.
     */
    public void emvOperationResult(bl device, QPOSService.EMVDataOperation operation, String data) {
        ApduResponse response = executeEmvOperation(device, operation, data);
        if (!service.a(response)) {
            return;
        }
        // On success, list and getEmv replies go to service.M and every other operation to
        // service.G(true); a failed result goes to service.G(false) for all operations, list and
        // getEmv included.
        if (response.result() == 0) {
            if (operation == QPOSService.EMVDataOperation.AttainList) {
                service.M(aidList);
            } else if (operation == QPOSService.EMVDataOperation.getEmv) {
                service.M(emvData);
            } else {
                service.G(true);
            }
        } else {
            service.G(false);
        }
    }

    /**
     * Reports through service.H whether tag 9F1B in the reply has an all-zero four-byte value.
     */
    public void checkEmvTagZero(bl device, QPOSService.EMVDataOperation operation, String data) {
        ApduResponse response = executeEmvOperation(device, operation, data);
        if (!service.a(response)) {
            return;
        }
        String emvString = HexUtil.bytesToHex(response.getBytes(0, response.dataLength()));
        String retTagValue = "";
        if (emvString.contains("9F1B")) {
            int index = emvString.indexOf("9F1B");
            // Skips the tag's four hex characters and its two-character length byte, then takes
            // eight characters. For "9F1B0400000000" this gives "00000000" and service.H(true); a
            // missing tag leaves the value empty and gives false.
            retTagValue = emvString.substring(index + 6, index + 14);
        }
        if (retTagValue.equals("00000000")) {
            service.H(true);
        } else {
            service.H(false);
        }
    }

    public void setEmvFlag(bl device, QPOSService.EMVDataOperation operation, boolean data) {
        // Both values encode tag 9F1B with length 04; true writes four zero bytes and false writes
        // 10 followed by three zero bytes, the value checkEmvTagZero does not accept.
        ApduResponse response = executeEmvOperation(device, operation, data ? "9F1B040000000000" : "9F1B041000000000");
        if (!service.a(response)) {
            return;
        }
        if (response.result() == 0) {
            service.G(true);
        } else {
            service.G(false);
        }
    }

    /**
     * Same decision tree as emvOperationResult, but it calls executeEmvOperationAlt and reports
     * plain outcomes through service.I instead of service.G.
     */
    public void emvOperationResultI(bl device, QPOSService.EMVDataOperation operation, String data) {
        // Upper-cases the hex data before it is sent, so a null data argument throws
        // NullPointerException.
        ApduResponse response = executeEmvOperationAlt(device, operation, data.toUpperCase());
        if (!service.a(response)) {
            return;
        }
        if (response.result() == 0) {
            if (operation == QPOSService.EMVDataOperation.AttainList) {
                service.M(aidList);
            } else if (operation == QPOSService.EMVDataOperation.getEmv) {
                service.M(emvData);
            } else {
                service.I(true);
            }
        } else {
            service.I(false);
        }
    }

    public void readHexValue(bl device, int address) {
        String addres = Integer.toHexString(address);
        // Pads the hex address to four characters, so 0xAB becomes "00ab" and 0xABC becomes
        // "0abc". Only one-, two- and three-digit results are padded.
        if (addres.length() == 1) {
            addres = "000" + addres;
        } else if (addres.length() == 2) {
            addres = "00" + addres;
        } else if (addres.length() == 3) {
            addres = "0" + addres;
        }
        // The padded address gives two bytes for values up to 0xFFFF; larger addresses stay
        // unpadded and send more bytes.
        ApduCommand uc = new ApduCommand(33, 160, 20, HexUtil.hexToBytes(addres));
        device.a(uc);
        ApduResponse response = device.e(30);
        if (!service.a(response)) {
            return;
        }
        String readHexString = HexUtil.bytesToHex(response.getBytes(0, response.dataLength()));

        Logger.info("rea===" + readHexString);
        // A success passes the reply hex to service.L; any other code passes null.
        if (response.result() == 0) {
            service.L(readHexString);
        } else {
            service.L(null);
        }
    }

    /**
     * Joins ten hex strings behind a fixed "0000" prefix into one payload; any non-zero result
     * gives service.F(false).
     */
    public void sendKeyBlock(bl device, String data1, String data2, String data3, String data4, String data5, String data6, String data7, String data8, String data9, String data10) {
        String dataString = "0000" + data1 + data2 + data3 + data4 + data5
                + data6 + data7 + data8 + data9 + data10;
        ApduCommand uc = new ApduCommand(16, 242, 30, HexUtil.hexToBytes(dataString));
        device.a(uc);
        ApduResponse response = device.e(30);
        if (!service.a(response)) {
            return;
        }
        if (response.result() == 0) {
            service.F(true);
        } else {
            service.F(false);
        }
    }

    /**
     * Like sendFirmwareUpdate but with 128-byte packets and no closing command; returns true once
     * every packet is accepted, including when the array is empty.
     */
    protected boolean sendFirmwareBlocks(bl device, byte[] firmware) {
        int countSize = firmware.length;
        int len = firmware.length;
        byte[] sendApduData = new byte[130];
        int index = 0;
        Logger.debug("len = " + len);
        // A length that is not a multiple of 128 reports INPUT_INVALID_FORMAT and returns false
        // before anything is sent.
        if ((len % 128) != 0) {
            service.a(QPOSService.Error.INPUT_INVALID_FORMAT);
            return false;
        }
        // each packet: 2-byte block number followed by 128 bytes of data
        while (countSize > 0) {
            // The number is index / 16 taken before the copy, so packets carry 0, 8, 16 and so on
            // (index 128 gives 8).
            int ii = index / 16;
            if (HexUtil.intToBytes(ii).length > 1) {
                sendApduData[0] = HexUtil.intToBytes(ii)[0];
                sendApduData[1] = HexUtil.intToBytes(ii)[1];
            } else {
                sendApduData[0] = 0;
                sendApduData[1] = HexUtil.intToBytes(ii)[0];
            }
            for (int i = 0; i < 128; i++) {
                sendApduData[i + 2] = firmware[index];
                index++;
                countSize--;
            }
            ApduCommand uc = new ApduCommand(64, 0, 30, sendApduData);
            device.a(uc);
            ApduResponse response = device.e(10);
            boolean result = service.a(response);
            // Returns false on the first rejected packet, leaving the rest unsent.
            if (!result) {
                return result;
            }
            Logger.debug("countSize ======= " + len);
            Logger.debug("index ======= " + index);
        }
        return true;
    }

    /**
     * Sends a fixed block set through sendFirmwareBlocks, then the caller's data in one command;
     * returns false when either stage fails and true otherwise, including for result codes that
     * map to no report.
     */
    public boolean updateFirmwareWithKey(bl device, String data, int timeout) {
        ApduCommand uc;
        String key = "FFFFFFFF0000002E000B0127FC0703300403020A02001E0127FC1A004F1700000000000000000000000000000000000000000000006EFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
        // The fixed hex text is converted to bytes and must come to a multiple of 128 bytes, or
        // sendFirmwareBlocks rejects it.
        boolean result = sendFirmwareBlocks(device,
                HexUtil.hexToBytes(key));
        if (!result) {
            // A failed block stage reports UPDATE_FAIL here, in addition to whatever
            // sendFirmwareBlocks itself passed on.
            service.b(QPOSService.UpdateInformationResult.UPDATE_FAIL);
            return result;
        }
        uc = new ApduCommand(64, 17, timeout, HexUtil.hexToBytes(data));
        device.a(uc);
        ApduResponse response = device.e(timeout);
        if (!service.a(response)) {
            return false;
        }
        Logger.debug("=======uc.result()=" + response.result());
        // Same result-code mapping as the closing step of sendFirmwareUpdate.
        if (response.result() == 0) {
            service.b(QPOSService.UpdateInformationResult.UPDATE_SUCCESS);
        } else if (response.result() == 1) {
            service.b(QPOSService.UpdateInformationResult.UPDATE_FAIL);
        } else if (response.result() == 3) {
            service.b(QPOSService.UpdateInformationResult.UPDATE_PACKET_VEFIRY_ERROR);
        } else if (response.result() == 4) {
            service.b(QPOSService.UpdateInformationResult.UPDATE_PACKET_LEN_ERROR);
        }
        return true;
    }

    /**
     * Layout on success: byte 2 is the master key index, byte 3 the text length m, bytes 4 to 3+m
     * the text, byte 4+m a second length and the second field after it. With m = 10 the text is
     * bytes 4–13, the length byte is 14 and the field starts at 15.
     */
    public void readMasterKeyInfo(bl device, String data, int timeout) {
        ApduCommand uc = new ApduCommand(17, 80, timeout);
        device.a(uc);
        ApduResponse response = device.e(timeout);
        if (!service.a(response)) {
            return;
        }
        if (response.result() == 0) {
            String krdString = null;
            String ksnString = null;
            int masterID = HexUtil.bytesToInt(response.getBytes(2, 1));
            int m = HexUtil.bytesToInt(response.getBytes(3, 1));
            byte[] bys = response.getBytes(4, m);
            // Decoded with the platform default charset, while the second field is kept as hex.
            ksnString = new String(bys);

            byte[] bys2 = response.getBytes(m + 5, HexUtil.bytesToInt(response
                    .getBytes(4 + m, 1)));

            krdString = HexUtil.bytesToHex(bys2);

            service.b(masterID, ksnString, krdString);
        } else if (response.result() == 8) {
            // Any failed code passes −1 and two nulls.
            service.b(-1, null, null);
        } else {
            service.b(-1, null, null);
        }
    }

    /**
     * First of three calls that all report through service.b with a table whose "step" key, "1",
     * "2" or "3", tells them apart.
     */
    public void readPosIdInfo(bl device, String data, int timeout) {
        ApduCommand uc = new ApduCommand(22, 224, timeout);
        device.a(uc);
        ApduResponse response = device.e(timeout);
        if (!service.a(response)) {
            return;
        }
        Hashtable<String, String> resultTable = new Hashtable<String, String>();
        resultTable.put("step", "1");
        if (response.result() == 0) {
            // Byte 0 is the RN1 length n, RN1 follows, then byte n+1 holds the POSID length and
            // POSID starts at n+2. With n = 8, RN1 is bytes 1–8, the length byte is 9 and POSID
            // starts at 10.
            int RN1Len = HexUtil.bytesToInt(response.getBytes(0, 1));
            String RN1 = HexUtil.bytesToHex(response.getBytes(1, RN1Len));
            Logger.info("===========" + RN1);
            int POSIDLen = HexUtil.bytesToInt(response.getBytes(RN1Len + 1, 1));
            String POSID = HexUtil.bytesToHex(response.getBytes(RN1Len + 2, POSIDLen));
            resultTable.put("RN1", RN1);
            resultTable.put("POSID", POSID);
            service.b(true, resultTable);
        } else if (response.result() == 8) {
            // A failed result still delivers the table, holding only the step key.
            service.b(false, resultTable);
        } else {
            service.b(false, resultTable);
        }
    }

    public void stepTwoRandom(bl device, String data, int timeout) {
        Logger.info(data + "--------------------------");
        ApduCommand uc = new ApduCommand(22, 225, timeout, HexUtil.hexToBytes(data));
        device.a(uc);
        ApduResponse response = device.e(timeout);
        if (!service.a(response)) {
            return;
        }
        Logger.info("---------------------"
                + HexUtil.bytesToHex(response.getBytes(0, response.dataLength())));
        Logger.info("---------------------uc.result()==" + response.result());
        Hashtable<String, String> resultTable = new Hashtable<String, String>();
        resultTable.put("step", "2");
        if (response.result() == 0) {
            // Byte 0 holds the RN2 length and RN2 follows it; on failure only "step" is present.
            int RN2Len = HexUtil.bytesToInt(response.getBytes(0, 1));
            String RN2 = HexUtil.bytesToHex(response.getBytes(1, RN2Len));
            resultTable.put("RN2", RN2);
            service.b(true, resultTable);
        } else if (response.result() == 8) {
            service.b(false, resultTable);
        } else {
            service.b(false, resultTable);
        }
    }

    /**
     * Carries no reply data; only the outcome and step "3" are reported.
     */
    public void stepThreeConfirm(bl device, String data, int timeout) {
        ApduCommand uc = new ApduCommand(22, 226, timeout, HexUtil.hexToBytes(data));
        device.a(uc);
        ApduResponse response = device.e(timeout);
        if (!service.a(response)) {
            return;
        }
        Hashtable<String, String> resultTable = new Hashtable<String, String>();
        resultTable.put("step", "3");
        if (response.result() == 0) {
            service.b(true, resultTable);
        } else if (response.result() == 8) {
            service.b(false, resultTable);
        } else {
            service.b(false, resultTable);
        }
    }

    /**
     * A success passes the whole reply as hex to service.J; any other code passes null.
     */
    public void readKeyValue(bl device, String data, int timeout) {
        ApduCommand uc = new ApduCommand(17, 32, timeout, HexUtil.hexToBytes(data));
        device.a(uc);
        ApduResponse response = device.e(timeout);
        if (!service.a(response)) {
            return;
        }
        if (response.result() == 0) {
            String result = HexUtil.bytesToHex(response.getBytes(0, response.dataLength()));
            service.J(result);
        } else if (response.result() == 8) {
            service.J(null);
        } else {
            service.J(null);
        }
    }

    /**
     * Sends mainKeys first and workKeys only after the first reply has result 0; a non-zero code
     * at either step reports UPDATE_FAIL and ends the sequence.
     */
    public void loadWorkKeys(bl device, byte[] mainKeys, byte[] workKeys, int timeout) {
        ApduCommand uc;
        ApduResponse res;
        Logger.debug("start........workKey........");
        uc = new ApduCommand(16, 240, timeout, mainKeys);
        device.a(uc);
        res = device.e(timeout);
        if (!service.a(res)) {
            return;
        }
        if (res.result() == 0) {
            Logger.debug("success........workKey........");
            Logger.debug("start........transferKey........");
            uc = new ApduCommand(16, 241, timeout, workKeys);
            device.a(uc);
            ApduResponse reskey = device.e(timeout);
            if (!service.a(reskey)) {
                return;
            }
            if (reskey.result() == 0) {
                Logger.debug("success........transferKey........");
                service.b(QPOSService.UpdateInformationResult.UPDATE_SUCCESS);
            } else if (reskey.result() == 8) {
                service.b(QPOSService.UpdateInformationResult.UPDATE_FAIL);
            } else {
                service.b(QPOSService.UpdateInformationResult.UPDATE_FAIL);
            }
        } else if (res.result() == 8) {
            service.b(QPOSService.UpdateInformationResult.UPDATE_FAIL);
        } else {
            service.b(QPOSService.UpdateInformationResult.UPDATE_FAIL);
        }
    }

    public void sendMasterKeyAction(bl device, String data, int timeout) {
        ApduCommand uc;
        ApduResponse response;
        // The type is the fourth byte of the hex data, characters 6–7: "AABBCC01…" gives type 1.
        // Data shorter than eight characters makes substring throw.
        int type = HexUtil.bytesToInt(HexUtil.hexToBytes(data.substring(6, 8)));

        Logger.debug("typetypetypetypetypetypetypetypetyeptyep====" + type);
        uc = new ApduCommand(16, 227, timeout, HexUtil.hexToBytes(data));
        device.a(uc);
        response = device.e(timeout);

        if (!service.a(response)) {
            return;
        }

        Hashtable<String, String> resultTable = new Hashtable<String, String>();
        // The step value is the type in decimal, so type 1 gives "1".
        resultTable.put("step", "" + type);
        if (response.result() == 0) {
            String random = null;
            // Only type 1 reads the first 16 reply bytes as the random value; other types store an
            // empty string.
            if (type == 1) {
                byte[] bysTempRandom = response.getBytes(0, 16);
                random = HexUtil.bytesToHex(bysTempRandom);
                Logger.debug("randomrandomrandomrandomrandom=======" + random);
                resultTable.put("random", random);
            } else {
                resultTable.put("random", "");
            }
            Logger.debug("esc.onUpdateMasterKeyResult(true,resultTable);");
            service.b(true, resultTable);
        } else if (response.result() == 8) {
            service.b(false, resultTable);
        } else {
            service.b(false, resultTable);
        }
    }

    /**
     * The verdict of service.a is dropped and no other method on service is called.
     */
    public void sendCommandNoCheck(bl device, String data, int timeout) {
        ApduCommand uc = new ApduCommand(33, 16, timeout, HexUtil.hexToBytes(data));
        device.a(uc);
        ApduResponse response = device.e(timeout);
        this.service.a(response);
    }

    /**
     * Sends the data and reports only the outcome through service.a with an empty table.
     */
    public void sendCommandFlagA(bl device, String data, int timeout) {
        ApduCommand uc = new ApduCommand(33, 0, timeout, HexUtil.hexToBytes(data));
        device.a(uc);
        ApduResponse response = device.e(timeout);
        if (!service.a(response)) {
            return;
        }
        Hashtable<String, Object> resultTable = new Hashtable<String, Object>();
        if (response.result() == 0) {
            service.a(true, resultTable);
        } else if (response.result() == 8) {
            service.a(false, resultTable);
        } else {
            service.a(false, resultTable);
        }
    }

    /**
     * Same as sendCommandFlagA apart from 64 as the second ApduCommand argument.
     */
    public void sendCommandFlagB(bl device, String data, int timeout) {
        ApduCommand uc = new ApduCommand(33, 64, timeout, HexUtil.hexToBytes(data));
        device.a(uc);
        ApduResponse response = device.e(timeout);
        if (!service.a(response)) {
            return;
        }
        Hashtable<String, Object> resultTable = new Hashtable<String, Object>();
        if (response.result() == 0) {
            service.a(true, resultTable);
        } else if (response.result() == 8) {
            service.a(false, resultTable);
        } else {
            service.a(false, resultTable);
        }
    }

    /**
     * On success the reply bytes are turned into text with the platform default charset; failures
     * pass "00".
     */
    public void readStringData(bl device, String data, int timeout) {
        ApduCommand uc = new ApduCommand(22, 240, timeout, HexUtil.hexToBytes(data));
        device.a(uc);
        ApduResponse response = device.e(timeout);
        if (!service.a(response)) {
            return;
        }
        if (response.result() == 0) {

            String result = new String(response.getBytes(0, response.dataLength()));
            service.b(true, result);
        } else if (response.result() == 8) {
            service.b(false, "00");
        } else {
            service.b(false, "00");
        }
    }

    /**
     * Same reporting as sendCommandFlagA, with 34 as the first ApduCommand argument.
     */
    public void sendCommandFlagC(bl device, String data, int timeout) {
        ApduCommand uc = new ApduCommand(34, 0, timeout, HexUtil.hexToBytes(data));
        device.a(uc);
        ApduResponse response = device.e(timeout);
        if (!service.a(response)) {
            return;
        }
        Hashtable<String, Object> resultTable = new Hashtable<String, Object>();
        if (response.result() == 0) {
            service.a(true, resultTable);
        } else if (response.result() == 8) {
            service.a(false, resultTable);
        } else {
            service.a(false, resultTable);
        }
    }

    /**
     * Sends data1 and, only when its result is 0, data2; a rejection by service.a at either step
     * ends the call without a report from this method.
     */
    public void sendTwoStepCommand(bl device, String data1, String data2, int timeout) {
        ApduCommand uc = new ApduCommand(33, 64, timeout, HexUtil.hexToBytes(data1));
        device.a(uc);
        ApduResponse response = device.e(timeout);
        if (!service.a(response)) {
            return;
        }
        Hashtable<String, Object> resultTable = new Hashtable<String, Object>();
        if (response.result() == 0) {
            uc = new ApduCommand(33, 0, timeout, HexUtil.hexToBytes(data2));
            device.a(uc);
            ApduResponse response2 = device.e(timeout);
            if (!service.a(response2)) {
                return;
            }
            if (response2.result() == 0) {
                service.a(true, resultTable);
            } else if (response.result() == 8) {
                service.a(false, resultTable);
            } else {
                service.a(false, resultTable);
            }
        } else if (response.result() == 8) {
            service.a(false, resultTable);
        } else {
            service.a(false, resultTable);
        }
    }

    /**
     * Layout: byte 0 format, byte 1 PAN length p, PAN from byte 2, byte 2+p expiry length e,
     * expiry from 3+p, byte 3+p+e name length, name after it. With p = 16 and e = 4 the PAN is
     * bytes 2–17, the expiry 19–22 and the name starts at 24.
     */
    public void readTrackData(bl device, int timeout) {
        ApduCommand uc = new ApduCommand(16, 48, timeout);
        device.a(uc);
        ApduResponse response = device.e(timeout);
        if (!service.a(response)) {
            return;
        }
        Hashtable<String, String> decodeData = new Hashtable<String, String>();
        if (response.result() == 0) {
            int fomatID = HexUtil.bytesToInt(response.getBytes(0, 1));
            int maskedPANLen = HexUtil.bytesToInt(response.getBytes(1, 1));
            byte[] bysMaskedPAN = response.getBytes(2, maskedPANLen);
            // The three text fields are decoded with the platform default charset.
            String maskedPAN = new String(bysMaskedPAN);
            int expiryDateLen = HexUtil.bytesToInt(response.getBytes(2 + maskedPANLen, 1));
            byte[] bysExpiryDate = response.getBytes(2 + maskedPANLen + 1,
                    expiryDateLen);
            String expiryDate = new String(bysExpiryDate);

            byte[] bysCardholderName = response.getBytes(2
                    + maskedPANLen + 1 + expiryDateLen + 1, HexUtil.bytesToInt(response.getBytes(2 + maskedPANLen + 1 + expiryDateLen, 1)));
            String cardholderName = new String(bysCardholderName);

            decodeData.put("formatID", "FF");
            // "type" holds byte 0 as a decimal string, while the encTrack keys carry the masked
            // PAN, expiry date and cardholder name.
            decodeData.put("type", fomatID + "");
            decodeData.put("formatID", "FF");
            decodeData.put("encTrack1", maskedPAN);
            decodeData.put("encTrack2", expiryDate);
            decodeData.put("encTrack3", cardholderName);
            service.a(QPOSService.DoTradeResult.MCR, decodeData);
        } else if (response.result() == 8) {
            // Any failed code reports BAD_SWIPE with an empty table.
            service.a(QPOSService.DoTradeResult.BAD_SWIPE, decodeData);
        } else {
            service.a(QPOSService.DoTradeResult.BAD_SWIPE, decodeData);
        }
    }

    // Sends the data in 320-byte chunks; the chunk flag is 00 for intermediate chunks and 01 for the last one.
    // Each response carries an 8-byte value that is sent along with the next chunk.
    public void sendLongData(bl device, int countA, int countB, int countC, String data, int timeout) {
        // An empty data string skips the loop and sends a single final chunk whose length field is
        // 0.
        byte[] sendBuf = HexUtil.hexToBytes(data);
        int sendLen = sendBuf.length;
        int index = 0;
        // Starts empty, so the first chunk's length field is 320; later ones say 328.
        String dataIndex = "";
        // The loop test counts the 8 bytes carried over from the previous reply, so a chunk of 320
        // is only sent while at least 320 bytes are left and more than 320 would remain with that
        // prefix; 313 to 319 left go in the last call. For 700 bytes:
        // 0–319 go first (700 > 320), then 320–639 (380 + 8 > 320), and the last call carries 60
        // bytes plus the 8 carried ones, with length 68.
        while (sendLen - index >= 320 && (sendLen - index) + dataIndex.length() / 2 > 320) {

            byte[] sendByte = new byte[320];
            System.arraycopy(sendBuf, index, sendByte, 0, sendByte.length);
            // Header: "0000", then the low byte of countA and of countB, so 300 (0x12C) becomes
            // 2C, then the chunk flag, the length, the carried value and the chunk.
            String dataS = "0000" + HexUtil.bytesToHex(new byte[]{(byte) countA});
            dataS += HexUtil.bytesToHex(new byte[]{(byte) countB});
            dataS += HexUtil.bytesToHex(new byte[]{0});
            dataS += HexUtil.bytesToHex(HexUtil
                    .lengthToBytes((320 + dataIndex.length() / 2)))
                    + dataIndex + HexUtil.bytesToHex(sendByte);
            ApduCommand uc = new ApduCommand(17, 19, timeout,
                    HexUtil.hexToBytes(dataS));
            device.a(uc);
            ApduResponse result = device.e(timeout);
            Logger.debug("---------send:" + dataS
                    + "-----------------------------------");
            if (!service.a(result)) {
                return;
            }
            if (result.result() == 0) {
                // Replaces the carried value with the first eight bytes of this reply, ready for
                // the next chunk.
                dataIndex = HexUtil.bytesToHex(result.getBytes(0, 8));
                Logger.debug((index + 256) + "~" + (index + 319)
                        + "-------------result:====" + dataIndex);
            } else if (result.result() == 8) {
                // Any failed chunk passes null to service.I and abandons the remaining chunks.
                service.I(null);
                Logger.error(index
                        + "-------------indexindexindexindex=================================");
                return;
            } else {
                service.I(null);
                Logger.error(index
                        + "-------------indexindexindexindex=================================");
                return;
            }
            index += 320;
        }

        // Takes everything left after the full chunks, which may be more than 320 bytes when the
        // loop test stops early.
        byte[] sendByte = new byte[sendLen - index];
        System.arraycopy(sendBuf, index, sendByte, 0, sendByte.length);

        String dataS = "0000" + HexUtil.bytesToHex(new byte[]{(byte) countA});
        dataS += HexUtil.bytesToHex(new byte[]{(byte) countB});
        dataS += HexUtil.bytesToHex(new byte[]{1});
        // The length covers the remaining bytes plus the carried bytes.
        dataS += HexUtil.bytesToHex(HexUtil
                .lengthToBytes((sendBuf.length - index + dataIndex.length() / 2)))
                + dataIndex + HexUtil.bytesToHex(sendByte);
        ApduCommand uc = new ApduCommand(17, 19, timeout, HexUtil.hexToBytes(dataS));
        device.a(uc);
        ApduResponse result = device.e(timeout);
        Logger.debug("---------send:" + dataS
                + "-----------------------------------");
        if (!service.a(result)) {
            return;
        }
        if (result.result() == 0) {
            String resultString = HexUtil.bytesToHex(result.getBytes(0, result.dataLength()));
            Logger.debug(index + "~" + (sendLen - 1)
                    + "------result:====" + resultString);
            // Only the last reply is forwarded, as hex of its whole data.
            service.I(resultString);
        } else if (result.result() == 8) {
            service.I(null);
        } else {
            service.I(null);
        }
    }

    /**
     * A success passes the reply hex with true to service.a; failures pass false and an empty
     * string.
     */
    public void readDataString(bl device, String data, int timeout) {
        ApduCommand uc = new ApduCommand(23, 64, timeout, HexUtil.hexToBytes(data));
        device.a(uc);
        ApduResponse response = device.e(timeout);
        if (!service.a(response)) {
            return;
        }
        if (response.result() == 0) {
            String result = HexUtil.bytesToHex(response.getBytes(0, response.dataLength()));
            service.a(true, result);
        } else if (response.result() == 8) {
            service.a(false, "");
        } else {
            service.a(false, "");
        }
    }

    /**
     * Any non-zero code, 8 included, gives service.A(false).
     */
    public void setFlagP(bl device, String data, int timeout) {
        ApduCommand uc = new ApduCommand(23, 80, timeout, HexUtil.hexToBytes(data));
        device.a(uc);
        ApduResponse response = device.e(timeout);
        if (!service.a(response)) {
            return;
        }
        if (response.result() == 0) {
            service.A(true);
        } else if (response.result() == 8) {
            service.A(false);
        } else {
            service.A(false);
        }
    }

    public void checkStatusQ(bl device, String data, int timeout) {
        ApduCommand uc = new ApduCommand(23, 48, timeout, HexUtil.hexToBytes(data));
        device.a(uc);
        ApduResponse response = device.e(timeout);
        if (!service.a(response)) {
            return;
        }

        if (response.result() == 0) {
            // Only the first reply byte is checked; its hex text must equal "0E" for
            // service.z(true), and every other value or failure gives false.
            String flag = HexUtil.bytesToHex(response.getBytes(0, 1));
            if (flag.equals("0E")) {
                service.z(true);
            } else {
                service.z(false);
            }
        } else if (response.result() == 8) {
            service.z(false);
        } else {
            service.z(false);
        }
    }

    public void readPinBlock(bl device, String data, int timeout) {
        ApduCommand uc = new ApduCommand(16, 113, timeout,
                HexUtil.hexToBytes(data));
        device.a(uc);
        ApduResponse response = device.e(timeout);
        if (!service.a(response)) {
            return;
        }
        Hashtable<String, String> items = new Hashtable<String, String>();
        if (response.result() == 0) {
            // Layout: bytes 2–3 hold a length, byte 4 the KSN length k, KSN from byte 5, byte 5+k
            // the PIN block length, PIN block from 6+k. With k = 10 the KSN is bytes 5–14, the
            // length byte is 15 and the block starts at 16.
            int pinBlockLen = HexUtil.bytesToInt(response.getBytes(2, 2));
            int ksnLen = response.getByte(4);
            String ksn = HexUtil.bytesToHex(response.getBytes(5, ksnLen));
            int bypinBlockLen = response.getByte(5 + ksnLen);
            String pinBlock = HexUtil.bytesToHex(response
                    .getBytes(5 + ksnLen + 1, bypinBlockLen));
            items.put("pinKsn", ksn);
            items.put("pinBlock", pinBlock);

            service.c(items);
        } else if (response.result() == 8) {
            // Any failed code passes null to service.c.
            service.c((Hashtable<String, String>) null);
        } else {
            service.c((Hashtable<String, String>) null);
        }
    }

    public void readRecordS(bl device, String data, int timeout) {
        ApduCommand uc = new ApduCommand(16, 192, timeout,
                HexUtil.hexToBytes(data));
        device.a(uc);
        ApduResponse response = device.e(timeout);
        if (!service.a(response)) {
            return;
        }
        if (response.result() == 0) {
            // Byte 2 gives the record length and the record starts at byte 3, so a length of 4
            // takes bytes 3–6.
            int len = response.getByte(2);
            String result = HexUtil.bytesToHex(response.getBytes(3, len));
            service.c(true, result);
        } else {
            service.c(false, null);
        }

    }

}
