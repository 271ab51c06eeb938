package maha;

/**
 * Another name some listeners use for the message kinds of MessageType.
 */
public final class MessageStyle {
    public static final MessageType ERROR = MessageType.ERROR;

    private MessageStyle() {
    }
}
