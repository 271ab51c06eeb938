package garteto;

/** The card the reader reports when opened: magstripe, IC (contact) or contactless. */
public enum OpenMode {
    TYPE_ONE, TYPE_TWO, TYPE_THREE
}
