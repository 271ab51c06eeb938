/*
 * Connects one reader link to one caller's Listener. The constructor wraps pos in a bl session,
 * and run gives each Command the shared handler and that session. The handler then reports back
 * through the one-letter methods, and each of those forwards to exactly one Listener callback.
 * Callers pass a reply to a(ApduResponse) or a(ApduResponse, Hashtable) before using it.
 */
package com.dspread.xnpos;

import java.util.HashMap;
import java.util.Hashtable;

import unnamed.ApduResponse;
import unnamed.PosCommandHandler;

/**
 * The reader SDK's entry: opens the reader's link, runs PosCommandHandler's commands over it one at
 * a time, and reports each command's result to the caller's Listener (the one-letter methods are
 * the handler's report calls).
 */
public class QPOSService {

    public enum UpdateInformationResult {UPDATE_SUCCESS, UPDATE_FAIL, UPDATE_PACKET_VEFIRY_ERROR, UPDATE_PACKET_LEN_ERROR}

    /**
     * check produces only TIMEOUT and CRC_ERROR; any of the three can still be reported through
     * a(Error).
     */
    public enum Error {INPUT_INVALID_FORMAT, TIMEOUT, CRC_ERROR}

    public enum EMVDataOperation {Clear, Add, Delete, AttainList, update, getEmv}

    public enum DoTradeResult {MCR, BAD_SWIPE}

    /** One of PosCommandHandler's commands, run on the reader's session. */
    public interface Command {
        /**
         * Every command gets the same handler and session instances, so state either keeps between
         * commands is shared by all of them.
         */
        void run(PosCommandHandler handler, bl device);
    }

    /** The caller's side: one method per kind of result. */
    public interface Listener {
        /**
         * Every callback defaults to doing nothing, so a Listener overrides only the results it
         * needs, and any other result is dropped silently.
         */
        default void onError(Error error) {}
        default void onReturnData(String hex) {}
        default void onUpdateResult(UpdateInformationResult result) {}
        default void onValidity(int year, int month, int day, String endDate, String startDate, String baseDate, int days) {}
        default void onRandomKey(HashMap<String, String> key) {}
        default void onDeviceFlag(boolean ok) {}
        default void onSerialNumber(String serial) {}
        default void onEmvList(String hex) {}
        default void onEmvResult(boolean ok) {}
        default void onEmvResultAlt(boolean ok) {}
        default void onFloorLimitZero(boolean zero) {}
        default void onLongDataResult(String hex) {}
        default void onHexValue(String hex) {}
        default void onKeyBlock(boolean ok) {}
        default void onMasterKeyInfo(int masterId, String ksn, String krd) {}
        default void onExchangeStep(boolean ok, Hashtable<String, String> result) {}
        default void onKeyValue(String hex) {}
        default void onCommandResult(boolean ok, Hashtable<String, Object> result) {}
        default void onStringData(boolean ok, String text) {}
        default void onTradeResult(DoTradeResult result, Hashtable<String, String> data) {}
        default void onDataString(boolean ok, String hex) {}
        default void onFlagP(boolean ok) {}
        default void onStatusQ(boolean ok) {}
        default void onPinBlock(Hashtable<String, String> pin) {}
        default void onRecord(boolean ok, String hex) {}
    }

    /**
     * open and close act on this link directly, not through the session.
     */
    private final VPos pos;
    /**
     * The session is built on the same pos, so commands read and write the link that open and
     * close control.
     */
    private final bl device;
    /**
     * Field initialisers run before the constructor body, so the handler is created before pos,
     * device and listener are assigned.
     */
    private final PosCommandHandler handler = new PosCommandHandler(this);
    /**
     * Receives every report; if it is null, the first report throws NullPointerException.
     */
    private final Listener listener;

    public QPOSService(VPos pos, Listener listener) {
        this.pos = pos;
        this.device = new bl(pos);
        this.listener = listener;
    }

    /**
     * Returns VPos.open's answer unchanged; false means the link did not open.
     */
    public boolean open() {
        return pos.open();
    }

    public void close() {
        pos.close();
    }

    /** Runs command on the reader and returns when it is answered; call it off the main thread. */
    public synchronized void run(Command command) {
        // The lock is this service, so a second caller blocks until the running command returns,
        // which includes any reply wait inside it.
        command.run(handler, device);
    }

    /** Lets a reply through when it is a whole frame; else reports TIMEOUT or CRC_ERROR. */
    public boolean a(ApduResponse response) {
        // On error the listener hears onError and false is returned, so the caller can just stop;
        // true means nothing was reported.
        Error error = check(response);
        if (error != null) {
            listener.onError(error);
        }
        return error == null;
    }

    /** As a(response), with the error put in result instead of reported. */
    public boolean a(ApduResponse response, Hashtable<String, Object> result) {
        // Nothing is reported here; the caller decides what to do with the stored "error" entry.
        // result must not be null when the reply fails.
        Error error = check(response);
        if (error != null) {
            result.put("error", error);
        }
        return error == null;
    }

    private static Error check(ApduResponse response) {
        // Length is tested first, so a zero-length reply is always TIMEOUT, whatever isValid would
        // say about it.
        if (response.getRawBytes().length == 0) {
            return Error.TIMEOUT;
        }
        return response.isValid() ? null : Error.CRC_ERROR;
    }

    /**
     * Each report method calls its callback directly with its arguments in the same order, on
     * whatever thread the handler is running.
     */
    public void a(Error error) { listener.onError(error); }
    public void N(String hex) { listener.onReturnData(hex); }
    public void b(UpdateInformationResult result) { listener.onUpdateResult(result); }
    public void a(int year, int month, int day, String endDate, String startDate, String baseDate, int days) {
        listener.onValidity(year, month, day, endDate, startDate, baseDate, days);
    }
    public void a(HashMap<String, String> key) { listener.onRandomKey(key); }
    public void E(boolean ok) { listener.onDeviceFlag(ok); }
    public void K(String serial) { listener.onSerialNumber(serial); }
    public void M(String hex) { listener.onEmvList(hex); }
    public void G(boolean ok) { listener.onEmvResult(ok); }
    public void H(boolean zero) { listener.onFloorLimitZero(zero); }
    /**
     * Overloads split by argument type: I(boolean) reaches onEmvResultAlt, G(boolean) reaches
     * onEmvResult, and I(String) reaches onLongDataResult.
     */
    public void I(boolean ok) { listener.onEmvResultAlt(ok); }
    public void I(String hex) { listener.onLongDataResult(hex); }
    public void L(String hex) { listener.onHexValue(hex); }
    public void F(boolean ok) { listener.onKeyBlock(ok); }
    public void b(int masterId, String ksn, String krd) { listener.onMasterKeyInfo(masterId, ksn, krd); }
    public void b(boolean ok, Hashtable<String, String> result) { listener.onExchangeStep(ok, result); }
    public void J(String hex) { listener.onKeyValue(hex); }
    /**
     * a, b and c with (boolean, String) each reach a different callback, so the wrong letter
     * compiles but delivers to the wrong listener method.
     */
    public void a(boolean ok, Hashtable<String, Object> result) { listener.onCommandResult(ok, result); }
    public void b(boolean ok, String text) { listener.onStringData(ok, text); }
    public void a(DoTradeResult result, Hashtable<String, String> data) { listener.onTradeResult(result, data); }
    public void a(boolean ok, String hex) { listener.onDataString(ok, hex); }
    public void A(boolean ok) { listener.onFlagP(ok); }
    public void z(boolean ok) { listener.onStatusQ(ok); }
    public void c(Hashtable<String, String> pin) { listener.onPinBlock(pin); }
    public void c(boolean ok, String hex) { listener.onRecord(ok, hex); }
}
