/*
 * Passes scanner and connection events into the SwipeController and forwards them as handler
 * messages, which SwipeMessageHandler turns into listener callbacks. onStateChanged refreshes the
 * controller's device list and posts the scan codes. onDeviceChanged records the device, makes
 * sure a DeviceSession exists and posts a connect or disconnect code. Controller fields are
 * updated before posting, and nothing is posted when no handler is set.
 */
package garteto;

public final class SwipeStateHandler implements SwipeStateCallback {

    public final SwipeController controller;

    public SwipeStateHandler(SwipeController controller) {
        this.controller = controller;
    }

    @Override
    public final void onStateChanged(int state) {
        AppLogger.info("CAFSwipeController", "state::" + state);
        if (state == 1) {
            // Clearing first makes the list mirror the scanner's current list, so a repeated state
            // 1 adds no duplicates. States other than 1 and 0 are ignored.
            controller.devices.clear();
            BleScanner scanner = controller.scanner;
            boolean useService = BleScanner.config.useService;
            // the found devices are kept either by the scanner itself or by its service
            for (BleDevice bleDevice : useService ? scanner.service.deviceList : scanner.deviceList) {
                AppLogger.debug("CAFSwipeController", TextBuilder.of("address::").append(bleDevice.address).toString());
                controller.devices.add(bleDevice);
            }
            if (controller.handler == null) {
                return;
            }
            controller.handler.sendEmptyMessage(1063);
        } else if (state == 0) {
            if (controller.handler == null) {
                return;
            }
            controller.handler.sendEmptyMessage(1064);
        }
    }

    @Override
    public final void onDeviceChanged(int state, BleDevice device) {
        AppLogger.info("CAFSwipeController", "state::" + state + "device:" + device.toString());
        controller.device = device;
        // The session is created once and then reused; only its device is replaced on each change.
        if (controller.session == null) {
            controller.session = new DeviceSession(controller);
        }
        controller.session.device = controller.device;
        // State 0 posts 1002 and state 1 posts 1001, while any other value counts as a disconnect
        // and posts 1004. connected is set even when handler is null.
        if (state == 0) {
            controller.connected = false;
            if (controller.handler == null) {
                return;
            }
            controller.handler.sendEmptyMessage(1002);
        } else if (state == 1) {
            controller.connected = true;
            if (controller.handler == null) {
                return;
            }
            controller.handler.sendEmptyMessage(1001);
        } else {
            controller.connected = false;
            if (controller.handler == null) {
                return;
            }
            controller.handler.sendEmptyMessage(1004);
        }
    }
}
