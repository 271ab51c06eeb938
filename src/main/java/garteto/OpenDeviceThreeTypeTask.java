package garteto;

/** Reads the tapped contactless card's data (open type three). */
public class OpenDeviceThreeTypeTask implements Runnable {
    private final SwipeMessageHandler handler;

    public OpenDeviceThreeTypeTask(SwipeMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.controller.request("readContactless", 1026);
    }
}
