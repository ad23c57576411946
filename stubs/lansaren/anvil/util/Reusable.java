// Stand-in for the outside library lansaren.anvil.util, which no registry serves.
package lansaren.anvil.util;

/**
 * An object that is reset and filled again instead of being reallocated.
 */
public interface Reusable {
    public void reuse();
}
