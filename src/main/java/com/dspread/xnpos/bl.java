package com.dspread.xnpos;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.ApduCommand;
import unnamed.ApduResponse;

/** The command session over a VPos: sends a command and waits for its reply. */
public class bl {
    private final VPos pos;

    public bl(VPos pos) {
        this.pos = pos;
    }

    /** Sends the command frame. */
    public void a(ApduCommand command) {
        pos.write(command.getBytes());
    }

    /** The next reply, or an empty one when none came within timeout seconds. */
    public ApduResponse e(int timeout) {
        Timer watchdog = new Timer(true);
        watchdog.schedule(new TimerTask() {
            @Override
            public void run() {
                pos.setTimeout(true);
            }
        }, timeout * 1000L);
        try {
            return new ApduResponse(pos.read());
        } finally {
            watchdog.cancel();
        }
    }
}
