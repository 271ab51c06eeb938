package garteto;

/** Connects to the controller's device; with a session tag it then opens the swiper for a card. */
public class ConnectTask implements Runnable {
    private final SwipeMessageHandler handler;

    public ConnectTask(SwipeMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        SwipeController controller = handler.controller;
        if (controller.device == null) {
            handler.sendEmptyMessage(1003);
            return;
        }
        controller.scanner.connect(controller.device);
        String tag = controller.sessionTag;
        if (controller.connected && tag != null && !tag.isEmpty()) {
            controller.openDevice();
        }
    }
}
