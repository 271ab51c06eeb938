/*
 * Sends the reader SDK's debug, info and error messages to one java.util.logging logger named
 * QPOS, at the levels FINE, INFO and SEVERE.
 */
package unnamed;

import java.util.logging.Level;

/** The reader SDK's log. */
public class Logger {
    private static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger("QPOS");

    public static void debug(String msg) {
        LOG.fine(msg);
    }

    public static void info(String msg) {
        LOG.info(msg);
    }

    public static void error(String msg) {
        LOG.log(Level.SEVERE, msg);
    }
}
