// Stand-in for the outside library lansaren.anvil.util, which no registry serves.
package lansaren.anvil.util;

/**
 * An immutable copy of a character sequence.
 */
public final class AsciiString implements CharSequence {
    private final String text;

    private AsciiString(CharSequence text) {
        this.text = text.toString();
    }

    /**
     * Copies the characters of the given text; null stays null.
     */
    public static AsciiString of(CharSequence text) {
        return text == null ? null : new AsciiString(text);
    }

    public int length() {
        return text.length();
    }

    public char charAt(int index) {
        return text.charAt(index);
    }

    public CharSequence subSequence(int start, int end) {
        return new AsciiString(text.subSequence(start, end));
    }

    public String toString() {
        return text;
    }
}
