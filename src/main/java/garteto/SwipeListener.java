package garteto;

import java.util.List;
import java.util.Map;

/** The swiper SDK caller's side: connection, scan and card-session outcomes, on the controller's thread. */
public interface SwipeListener {
    void onConnected();

    void onConnectFailed();

    void onConnectError();

    void onDisconnected();

    /** An outcome without data, e.g. 1001 device error, 1002 card read error, 3001 no answer. */
    void onResult(int code);

    void onDevicesFound(List<BleDevice> devices);

    void onScanOver();

    void onCancel();

    void onSwipeInterrupted();

    void onPbocTransApproved();

    void onPinBlock(Map<String, String> pin);
}
