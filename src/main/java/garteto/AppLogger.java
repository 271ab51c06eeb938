/*
 * Passes the swiper SDK's log lines straight to Android's Log at info or debug level.
 */
package garteto;

import android.util.Log;

/** The swiper SDK's log. */
public class AppLogger {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
