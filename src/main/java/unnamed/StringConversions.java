package unnamed;

public final class StringConversions {
    /** Returns null when text is not a decimal long. */
    public static Long toLongOrNull(String text) {
        try {
            return Long.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
