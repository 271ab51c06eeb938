package maha;

/**
 * One entry of a searchable list, such as a bank with its IIN.
 */
public class ListItem {
    private final String title;
    private final String code;

    public ListItem(String title, String code) {
        this.title = title;
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return title;
    }
}
