// Stand-in for the outside library lansaren.anvil.util, which no registry serves.
package lansaren.anvil.util;

import lansaren.gflog.AppendableEntry;

/**
 * An AppendableEntry over a StringBuilder; toString gives the text written so far.
 */
public class AppendableEntryBuilder implements AppendableEntry {
    private final StringBuilder builder;

    public AppendableEntryBuilder(int capacity) {
        this.builder = new StringBuilder(capacity);
    }

    public AppendableEntry append(CharSequence text) {
        builder.append(text);
        return this;
    }

    public AppendableEntry append(char c) {
        builder.append(c);
        return this;
    }

    public AppendableEntry append(double value) {
        builder.append(value);
        return this;
    }

    public AppendableEntry append(Enum<?> value) {
        builder.append(value.name());
        return this;
    }

    public String toString() {
        return builder.toString();
    }
}
