package maha;

/**
 * Another name some listeners use for MessageType.ERROR.
 */
public final class ResourceIds {
    public static final MessageType Id = MessageType.ERROR;

    private ResourceIds() {
    }
}
