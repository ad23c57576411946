// Stand-in for the outside library lansaren.anvil.util, which no registry serves.
package lansaren.anvil.util;

/**
 * An object that makes a deep copy of itself; read views narrow the return type.
 */
public interface Copyable {
    public Copyable copy();
}
