package garteto;

/** Lets the connected swiper go; the scanner reports it disconnected. */
public class CloseDeviceTask implements Runnable {
    private final SwipeMessageHandler handler;

    public CloseDeviceTask(SwipeMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler.controller.device != null) {
            handler.controller.scanner.disconnect(handler.controller.device);
        }
    }
}
