package maha;

/**
 * Kind of message MessageDialog shows. The listeners only ever show errors; MessageStyle.ERROR and
 * ResourceIds.Id are other names the listeners use for the same constant.
 */
public enum MessageType {
    ERROR
}
