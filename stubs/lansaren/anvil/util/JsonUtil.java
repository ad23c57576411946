// Stand-in for the outside library lansaren.anvil.util, which no registry serves.
package lansaren.anvil.util;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;

import lansaren.gflog.AppendableEntry;
import lansaren.gflog.Loggable;

/**
 * Writes message values into an entry as JSON.
 */
public final class JsonUtil {
    private static final DateTimeFormatter TIMESTAMP =
        DateTimeFormatter.ofPattern("uuuu-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private JsonUtil() {
    }

    /**
     * A JSON string: quote, backslash and control characters are escaped.
     */
    public static void appendQuotedText(CharSequence text, AppendableEntry entry) {
        entry.append('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '"' || c == '\\')
                entry.append('\\').append(c);
            else if (c < 0x20)
                entry.append(String.format("\\u%04x", (int) c));
            else
                entry.append(c);
        }
        entry.append('"');
    }

    /**
     * Milliseconds since the epoch as a quoted ISO-8601 UTC time.
     */
    public static void appendTimestamp(long timestamp, AppendableEntry entry) {
        entry.append('"').append(TIMESTAMP.format(Instant.ofEpochMilli(timestamp))).append('"');
    }

    /**
     * A decimal64 as a bare JSON number; infinity and NaN, which JSON lacks, as null.
     */
    public static void appendDecimal(long value, AppendableEntry entry) {
        BigDecimal number = TypeConstants.toBigDecimal(value);
        entry.append(number == null ? "null" : number.toString());
    }

    /**
     * An alphanumeric code as quoted text.
     */
    public static void appendAlphanumeric(long value, AppendableEntry entry) {
        StringBuilder text = new StringBuilder(8);
        for (int shift = 56; shift >= 0; shift -= 8) {
            char c = (char) ((value >>> shift) & 0xFF);
            if (c != 0 || text.length() > 0)
                text.append(c);
        }
        appendQuotedText(text, entry);
    }

    /**
     * A JSON array of each element's appendTo.
     */
    public static void appendObjectList(List<? extends Loggable> list, AppendableEntry entry) {
        entry.append('[');
        for (int i = 0; i < list.size(); i++) {
            if (i > 0)
                entry.append(',');
            list.get(i).appendTo(entry);
        }
        entry.append(']');
    }
}
