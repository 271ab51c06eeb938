package com.dspread.xnpos;

/**
 * A link to the reader (UART, USB serial): opens, writes a command frame and reads one reply
 * frame. The flags are shared with the session: it sets the timeout flag when its wait for a
 * reply ends, which stops a read in progress.
 */
public abstract class VPos {
    private volatile boolean timeout;
    private volatile boolean update;
    private volatile boolean writeResult;

    public abstract boolean open();

    public abstract void close();

    public abstract byte[] read();

    public abstract void write(byte[] buf);

    public abstract void setDevicePath(String path);

    public abstract String getDevicePath();

    public abstract void shutdown();

    public abstract boolean isUsb();

    public void setTimeout(boolean timeout) {
        this.timeout = timeout;
    }

    public boolean isTimeout() {
        return timeout;
    }

    /** Firmware update mode: replies come as 'D''P' frames instead of 'M' frames. */
    public void setUpdate(boolean update) {
        this.update = update;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setWriteResult(boolean writeResult) {
        this.writeResult = writeResult;
    }
}
