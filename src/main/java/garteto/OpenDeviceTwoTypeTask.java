package garteto;

/** Reads the inserted IC card's data (open type two). */
public class OpenDeviceTwoTypeTask implements Runnable {
    private final SwipeMessageHandler handler;

    public OpenDeviceTwoTypeTask(SwipeMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.controller.request("readIcCard", 1026);
    }
}
