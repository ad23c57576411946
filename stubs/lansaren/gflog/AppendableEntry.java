// Stand-in for the outside library lansaren.gflog, which no registry serves.
package lansaren.gflog;

/**
 * A log entry that text is appended to; each append returns the entry.
 */
public interface AppendableEntry {
    public AppendableEntry append(CharSequence text);

    public AppendableEntry append(char c);

    public AppendableEntry append(double value);

    /**
     * Writes the constant's name.
     */
    public AppendableEntry append(Enum<?> value);
}
