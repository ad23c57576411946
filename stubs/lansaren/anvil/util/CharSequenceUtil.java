// Stand-in for the outside library lansaren.anvil.util, which no registry serves.
package lansaren.anvil.util;

/**
 * Null-safe comparison and hashing of character sequences by content, whatever their class.
 */
public final class CharSequenceUtil {
    private CharSequenceUtil() {
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) return true;
        if (a == null || b == null || a.length() != b.length()) return false;
        for (int i = 0; i < a.length(); i++) {
            if (a.charAt(i) != b.charAt(i))
                return false;
        }
        return true;
    }

    /**
     * Hashes as String.hashCode does, so equal content hashes alike; null hashes to 0.
     */
    public static int hashCode(CharSequence text) {
        int hash = 0;
        if (text != null) {
            for (int i = 0; i < text.length(); i++)
                hash = 31 * hash + text.charAt(i);
        }
        return hash;
    }
}
