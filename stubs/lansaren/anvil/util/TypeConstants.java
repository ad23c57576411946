// Stand-in for the outside library lansaren.anvil.util, which no registry serves.
package lansaren.anvil.util;

import java.math.BigDecimal;

/**
 * Unset values and comparisons of the message value types. A decimal64 is an IEEE 754-2008
 * decimal64 in its binary integer decimal encoding, held in a long; an alphanumeric code is up to
 * 8 ASCII characters packed one per byte, the first character in the highest byte used.
 */
public final class TypeConstants {
    /**
     * The unset decimal64: a quiet NaN.
     */
    public static final long DECIMAL64_NULL = 0x7C00000000000000L;

    /**
     * The unset alphanumeric code: its top byte holds no ASCII character.
     */
    public static final long ALPHANUMERIC_NULL = Long.MIN_VALUE;

    private TypeConstants() {
    }

    /**
     * Equal numbers are equal, and NaN equals NaN.
     */
    public static boolean isEqual(double a, double b) {
        return Double.compare(a, b) == 0;
    }

    /**
     * True when both stand for the same number, whatever their encoding, or are the same bits,
     * such as both being the unset value.
     */
    public static boolean isDecimal64Equal(long a, long b) {
        if (a == b) return true;
        BigDecimal x = toBigDecimal(a);
        BigDecimal y = toBigDecimal(b);
        return x != null && y != null && x.compareTo(y) == 0;
    }

    /**
     * Decodes a decimal64; null for infinity and NaN.
     */
    static BigDecimal toBigDecimal(long value) {
        long coefficient;
        int exponent;
        if ((value & 0x6000000000000000L) == 0x6000000000000000L) {
            if ((value & 0x7800000000000000L) == 0x7800000000000000L)
                return null;
            exponent = (int) ((value >>> 51) & 0x3FF);
            coefficient = (value & 0x7FFFFFFFFFFFFL) | 0x20000000000000L;
            if (coefficient > 9_999_999_999_999_999L)
                coefficient = 0; // a non-canonical coefficient stands for zero
        } else {
            exponent = (int) ((value >>> 53) & 0x3FF);
            coefficient = value & 0x1FFFFFFFFFFFFFL;
        }
        BigDecimal number = BigDecimal.valueOf(coefficient, 398 - exponent);
        return value < 0 ? number.negate() : number;
    }
}
