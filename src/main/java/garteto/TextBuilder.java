package garteto;

/** Builds log lines: TextBuilder.of("a").append(x).toString(). */
public class TextBuilder {
    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }
}
