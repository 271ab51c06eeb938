package garteto;

/** Reads the swiped magstripe card's tracks (open type one). */
public class OpenDeviceTask implements Runnable {
    private final SwipeMessageHandler handler;

    public OpenDeviceTask(SwipeMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.controller.request("readTrack", 1022);
    }
}
