/*
 * Turns messages posted to an Android Handler into card-reader steps and SwipeListener callbacks.
 * handleMessage switches on msg.what: some codes start a worker thread running a task that is
 * given this handler, and the others interpret controller.responseMap and report through
 * controller.listener. All of it works on shared SwipeController state. The running flag decides
 * whether a new open task may be posted, and responseMap is the input of every deal method.
 * resultMap, openMode, cardNumber, connected and firmwareKey are written back. A Handler runs
 * handleMessage on its looper thread, so these messages are handled one at a time.
 */
package garteto;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

public final class SwipeMessageHandler extends Handler {

    /**
     * Shared with the worker tasks and the state callback; every branch below reads or writes its
     * fields directly, and this class takes no lock around them.
     */
    public final SwipeController controller;

    public SwipeMessageHandler(SwipeController controller) {
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {

            case 1001:
                // Every result message but the open answer (1014) clears running, so
                // dealOpenDevice can post the next open task.
                controller.running = false;
                controller.listener.onConnected();
                // A missing or empty session tag ends the swipe right after onConnected has been
                // delivered; otherwise nothing more happens for this message.
                if (controller.sessionTag == null || "".equals(controller.sessionTag)) {
                    controller.finishSwipe();
                    return;
                }
                break;
            case 1002:
                controller.running = false;
                controller.listener.onConnectFailed();
                break;
            case 1003:
                controller.running = false;
                controller.listener.onConnectError();
                break;
            case 1004:
                controller.running = false;
                AppLogger.info("CAFSwipeController", "AFConstant.STATE_DISCONNECTED");
                controller.listener.onDisconnected();
                break;
            case 1014:
                // running stays as it is: only an open task's own result clears it, so an open
                // task still reading the card keeps dealOpenDevice from posting a second one.
                dealOpenDevice();
                break;
            case 1021:
                controller.running = true;
                // The open task runs off the looper thread, and running stays true until a message
                // that clears it is handled.
                new Thread(new OpenDeviceTask(this)).start();
                break;
            case 1022:
                controller.running = false;
                // getTrackInfoTLV leaves either a filled track map or null in
                // controller.resultMap.
                getTrackInfoTLV();
                break;
            case 1025:
                controller.running = true;
                new Thread(new OpenDeviceTwoTypeTask(this)).start();
                break;
            case 1026:
                controller.running = false;
                // The chip flow keeps whatever parseResponse builds from the reply and marks it
                // with ICCARDFLAG "01". A null result is stored as is, with no flag and no
                // callback.
                controller.resultMap = controller.parseResponse(controller.responseMap);
                if (controller.resultMap != null) {
                    controller.resultMap.put("ICCARDFLAG", "01");
                }
                break;
            case 1028:
                controller.running = false;
                dealPBOCTransTwoTLV();
                break;
            case 1032:
                controller.running = false;
                dealPinBlock();
                break;
            case 1063:
                AppLogger.info("CAFSwipeController", "AFConstant.STATE_SCAN_SUCCESS");
                controller.listener.onDevicesFound(controller.devices);
                break;
            case 1064:
                AppLogger.info("CAFSwipeController", "AFConstant.STATE_SCAN_OVER");
                controller.listener.onScanOver();
                break;
            case 1065:
                // Closing and connecting run on their own threads and leave running untouched, so
                // they neither block nor free the open guard.
                new Thread(new CloseDeviceTask(this)).start();
                break;
            case 1066:
                new Thread(new ConnectTask(this)).start();
                break;
            case 1067:
                break;
            case 1068:
                controller.running = false;
                dealMoneyBlock();
                break;
            case 1069:
                controller.running = true;
                // Third open flow, started the same way as 1021 and 1025 and chosen by
                // dealOpenDevice when the open type is 3.
                new Thread(new OpenDeviceThreeTypeTask(this)).start();
                break;
            case 1070:
                controller.running = false;
                controller.listener.onResult(3001);
                break;
            case 1071:
                controller.running = false;
                break;
            case 1072:
                controller.running = false;
                controller.listener.onResult(1001);
                break;
            case 1073:
                controller.running = false;
                // processResponse is static and is handed the controller together with its current
                // responseMap.
                SwipeController.processResponse(controller, controller.responseMap);
                break;
            case 1074:
                // Unlike the other result codes, 1074 does not clear running.
                responseDataMap();
                break;
            case 1076:
                controller.running = false;
                dealDiaplayTransResult();
                break;
            case 1077:
                controller.running = false;
                dealGetFirmwareVerOnServer();
                break;
            case 1078:
                controller.running = false;
                dealDownloadFirmware();
                break;
            default:
                break;
        }
    }

    /**
     * Decides the next open step from the status under key "0000". A null map or status "0001"
     * reports 1001, "0002" and "0006" do nothing, and "0007" cancels. Only "0000" goes on to read
     * the open type, and any other status produces no callback.
     */
    private void dealOpenDevice() {
        Map<String, String> responseMap = controller.responseMap;
        AppLogger.info("CAFSwipeController", "dealOpenDevice...");
        if (responseMap == null) {
            AppLogger.info("CAFSwipeController", "dealOpenDevice...tMap is null");
            controller.listener.onResult(1001);
            return;
        }
        String status = responseMap.get("0000");
        if ("0001".equals(status)) {
            controller.listener.onResult(1001);
            return;
        }
        if (!"0002".equals(status) && !"0006".equals(status)) {
            if ("0007".equals(status)) {
                controller.listener.onCancel();
                return;
            }
            if ("0000".equals(status)) {
                String type = responseMap.get("01");
                if (type != null) {
                    // the device reports which open flow to continue with
                    int parseInt = Integer.parseInt(type);
                    if (parseInt == 2) {
                        controller.openMode = OpenMode.TYPE_TWO;
                        // The guard records the mode but posts no new task while an open task is
                        // running, so only one open task is started per running period.
                        if (!controller.running) {
                            controller.handler.sendEmptyMessage(1025);
                        }
                    } else if (parseInt == 1) {
                        controller.openMode = OpenMode.TYPE_ONE;
                        if (!controller.running) {
                            controller.handler.sendEmptyMessage(1021);
                        }
                    } else if (parseInt != 3) {
                        controller.listener.onResult(1001);
                    } else {
                        controller.openMode = OpenMode.TYPE_THREE;
                        if (!controller.running) {
                            controller.handler.sendEmptyMessage(1069);
                        }
                    }
                    AppLogger.info("CAFSwipeController", "Key KSN number:" + responseMap.get("02"));
                }
            }
        }
    }

    /**
     * Builds the card result map from the track reply. Only the full success path stores trackMap
     * in resultMap and returns early. Every other outcome falls through to the last line, which
     * sets resultMap to null; this includes status "0002", which sends nothing to the listener.
     */
    private void getTrackInfoTLV() {
        Map<String, String> responseMap = controller.responseMap;
        Map<String, String> trackMap = new HashMap<>();
        AppLogger.info("CAFSwipeController", "getTrackInfoTLV...");
        String status = responseMap.get("0000");
        if ("0001".equals(status)) {
            controller.listener.onResult(1001);
        } else if (!"0002".equals(status)) {
            if ("0003".equals(status)) {
                controller.listener.onResult(2005);
            } else if ("0005".equals(status)) {
                controller.listener.onSwipeInterrupted();
            } else {
                String result = responseMap.get("01");
                // Key "01" must be exactly "00"; otherwise, and also when the card number "05" or
                // the expiry "06" is missing, the reply reports 1002.
                if (result != null && "00".equals(result)) {
                    String cardNumber = responseMap.get("05");
                    if (cardNumber != null) {
                        // replaceAll removes every F, including ones inside the value, so "1234FF"
                        // becomes "1234". controller.cardNumber is updated even if a later check
                        // fails.
                        controller.cardNumber = cardNumber.replaceAll("F", "");
                        trackMap.put("CARDNUMBER", controller.cardNumber);
                        String expired = responseMap.get("06");
                        if (expired != null) {
                            trackMap.put("EXPIRED", expired);
                            String trackFlag = responseMap.get("08");
                            // A track flag that is missing, empty, "00" or "FF" reports 2002
                            // instead of a result.
                            if (trackFlag != null && trackFlag.length() != 0 && !"00".equals(trackFlag)
                                    && !"FF".equals(trackFlag)) {
                                responseMap.get("09");
                                String track2 = responseMap.get("0A");
                                // TRACK2 needs a non-empty value, while TRACK3 is kept even when
                                // empty. Each length is the character count as a string, so a
                                // 37-character track gives "37".
                                if (track2 != null && track2.length() > 0) {
                                    trackMap.put("TRACK2", track2);
                                    trackMap.put("TRACK2LENGTH", String.valueOf(track2.length()));
                                }
                                String track3 = responseMap.get("0B");
                                if (track3 != null) {
                                    trackMap.put("TRACK3", track3);
                                    trackMap.put("TRACK3LENGTH", String.valueOf(track3.length()));
                                }
                                // No listener callback is made on success; the result is only left
                                // in resultMap, always with NEEDPIN "01".
                                trackMap.put("NEEDPIN", "01");
                                controller.resultMap = trackMap;
                                return;
                            }
                            controller.listener.onResult(2002);
                        } else {
                            controller.listener.onResult(1002);
                        }
                    } else {
                        controller.listener.onResult(1002);
                    }
                } else {
                    controller.listener.onResult(1002);
                }
            }
        }
        controller.resultMap = null;
    }

    /**
     * Status "0006" is not skipped here: after the "0001", "0002" and "0003" checks, every other
     * status goes on to read DF75 and DF76. DF75 "00", "01" or "02" means approval, "05" reports
     * 1005 and any other value reports 1006. A present DF75 key with a null value reports nothing.
     */
    private void dealPBOCTransTwoTLV() {
        Map<String, String> responseMap = controller.responseMap;
        AppLogger.info("CAFSwipeController", "dealPBOCTransTwoTLV...");
        String status = responseMap.get("0000");
        if ("0001".equals(status)) {
            controller.listener.onResult(1001);
            return;
        }
        if (!"0002".equals(status)) {
            if ("0003".equals(status)) {
                controller.listener.onResult(2006);
                return;
            }
            responseMap.get("02");
            if (responseMap.containsKey("DF75")) {
                String transResult = responseMap.get("DF75");
                if (transResult != null) {
                    if (transResult.equals("01") || transResult.equals("02") || transResult.equals("00")) {
                        controller.listener.onPbocTransApproved();
                    } else if (transResult.equals("05")) {
                        controller.listener.onResult(1005);
                    } else {
                        controller.listener.onResult(1006);
                    }
                }
            } else {
                // When DF75 is missing, 2008 is reported here, and it is reported a second time
                // below if DF76 is missing as well.
                controller.listener.onResult(2008);
            }
            if (!responseMap.containsKey("DF76")) {
                controller.listener.onResult(2008);
                return;
            }
            String flag = responseMap.get("DF76");
            // DF76 "01" adds a 1009 callback after the DF75 outcome, so one reply can produce two
            // callbacks.
            if (flag != null && flag.equals("01")) {
                controller.listener.onResult(1009);
            }
        }
    }

    /**
     * The listener gets a fresh map holding only PINBLOCK, taken from key "01", and a missing
     * block reports 1001. Status "0002" or "0006" returns with no callback, and "0007" cancels.
     */
    private void dealPinBlock() {
        Map<String, String> responseMap = controller.responseMap;
        AppLogger.info("CAFSwipeController", "dealPinBlock...");
        if (responseMap == null) {
            controller.listener.onResult(1001);
            return;
        }
        HashMap<String, String> pinMap = new HashMap<>();
        String status = responseMap.get("0000");
        if ("0001".equals(status)) {
            controller.listener.onResult(1001);
            return;
        }
        if (!"0002".equals(status) && !"0006".equals(status)) {
            if ("0007".equals(status)) {
                controller.listener.onCancel();
                return;
            }
            String pinBlock = responseMap.get("01");
            if (pinBlock == null) {
                controller.listener.onResult(1001);
                return;
            }
            pinMap.put("PINBLOCK", pinBlock);
            controller.listener.onPinBlock(pinMap);
        }
    }

    /**
     * Reports only failures: 1001 for status "0001", or for any status other than "0002" and
     * "0006" when key "01" is absent. A present "01" produces no callback.
     */
    private void dealMoneyBlock() {
        Map<String, String> responseMap = controller.responseMap;
        AppLogger.info("CAFSwipeController", "dealMoneyBlock...");
        String status = responseMap.get("0000");
        if ("0001".equals(status)) {
            controller.listener.onResult(1001);
            return;
        }
        if (!"0002".equals(status) && !"0006".equals(status) && responseMap.get("01") == null) {
            controller.listener.onResult(1001);
        }
    }

    /**
     * Only status "0001" produces a callback (1001); running is not cleared for this message.
     */
    private void responseDataMap() {
        AppLogger.info("CAFSwipeController", "responseDataMap...");
        String status = controller.responseMap.get("0000");
        if ("0001".equals(status)) {
            controller.listener.onResult(1001);
            return;
        }
        if (!"0002".equals(status)) {
            "0006".equals(status);
        }
    }

    /**
     * Handles a null map and statuses "0001", "0002", "0006" and "0007" the same way as
     * dealPinBlock; the one extra case is "0008".
     */
    private void dealDiaplayTransResult() {
        Map<String, String> responseMap = controller.responseMap;
        AppLogger.info("CAFSwipeController", "dealDiaplayTransResult...");
        if (responseMap == null) {
            controller.listener.onResult(1001);
            return;
        }
        new HashMap<>();
        String status = responseMap.get("0000");
        if ("0001".equals(status)) {
            controller.listener.onResult(1001);
            return;
        }
        if (!"0002".equals(status) && !"0006".equals(status)) {
            if ("0007".equals(status)) {
                controller.listener.onCancel();
                return;
            }
            if ("0008".equals(status)) {
                AppLogger.info("CAFSwipeController",
                        TextBuilder.of("TRADE_VALUE_EXCEPTION_BLUESOCKET_DISCONNECT, isConnected = ")
                                .append(controller.connected).toString());
                // Checking connected first means onDisconnected fires once; a second "0008" finds
                // connected already false and is only logged.
                if (controller.connected) {
                    controller.connected = false;
                    SwipeListener listener = controller.listener;
                    if (listener != null) {
                        listener.onDisconnected();
                    }
                }
            }
        }
    }

    /**
     * Maps statuses "0012", "0009", "0010" and "0011" to 1107, 1108, 1109 and 1111 before anything
     * else in the reply is read. Each call checks that the listener is not null.
     */
    private void dealGetFirmwareVerOnServer() {
        Map<String, String> responseMap = controller.responseMap;
        AppLogger.info("CAFSwipeController", "dealGetFirmwareVerOnServer...");
        if (responseMap == null) {
            AppLogger.info("CAFSwipeController", "dealGetFirmwareVerOnServer...tMap is null");
            SwipeListener listener = controller.listener;
            if (listener != null) {
                listener.onResult(1001);
            }
            return;
        }
        String status = responseMap.get("0000");
        if ("0001".equals(status)) {
            SwipeListener listener = controller.listener;
            if (listener != null) {
                listener.onResult(1001);
            }
            return;
        }
        if ("0012".equals(status)) {
            SwipeListener listener = controller.listener;
            if (listener != null) {
                listener.onResult(1107);
            }
            return;
        }
        if ("0009".equals(status)) {
            SwipeListener listener = controller.listener;
            if (listener != null) {
                listener.onResult(1108);
            }
            return;
        }
        if ("0010".equals(status)) {
            SwipeListener listener = controller.listener;
            if (listener != null) {
                listener.onResult(1109);
            }
            return;
        }
        if ("0011".equals(status)) {
            SwipeListener listener = controller.listener;
            if (listener != null) {
                listener.onResult(1111);
            }
            return;
        }
        // Any isNewVer value other than "false" stores KEY as the firmware key, even when KEY is
        // absent. The value "false" leaves the previous key in place.
        if (!responseMap.get("isNewVer").equals("false")) {
            controller.firmwareKey = responseMap.get("KEY");
        }
    }

    /**
     * Uses the same status mapping as dealGetFirmwareVerOnServer. A reply that gets past it is
     * only logged with its FILE_FULLPATH value and produces no callback.
     */
    private void dealDownloadFirmware() {
        Map<String, String> responseMap = controller.responseMap;
        AppLogger.info("CAFSwipeController", "dealDownloadFirmware...");
        if (responseMap == null) {
            AppLogger.info("CAFSwipeController", "dealDownloadFirmware...tMap is null");
            SwipeListener listener = controller.listener;
            if (listener != null) {
                listener.onResult(1001);
            }
            return;
        }
        String status = responseMap.get("0000");
        if ("0001".equals(status)) {
            SwipeListener listener = controller.listener;
            if (listener != null) {
                listener.onResult(1001);
            }
            return;
        }
        if ("0012".equals(status)) {
            SwipeListener listener = controller.listener;
            if (listener != null) {
                listener.onResult(1107);
            }
            return;
        }
        if ("0009".equals(status)) {
            SwipeListener listener = controller.listener;
            if (listener != null) {
                listener.onResult(1108);
            }
            return;
        }
        if ("0010".equals(status)) {
            SwipeListener listener = controller.listener;
            if (listener != null) {
                listener.onResult(1109);
            }
            return;
        }
        if ("0011".equals(status)) {
            SwipeListener listener = controller.listener;
            if (listener != null) {
                listener.onResult(1111);
            }
            return;
        }
        AppLogger.info("CAFSwipeController",
                "dealDownloadFirmware\uff0cfirmwareFullPath = " + responseMap.get("FILE_FULLPATH"));
    }
}
