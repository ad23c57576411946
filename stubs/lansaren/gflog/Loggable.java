// Stand-in for the outside library lansaren.gflog, which no registry serves.
package lansaren.gflog;

/**
 * An object that writes itself into a log entry.
 */
public interface Loggable {
    public void appendTo(AppendableEntry entry);
}
