// Stand-in for the outside library lansaren.util.collections, which no registry serves.
package lansaren.util.collections.generated;

import java.util.ArrayList;

/**
 * A growable list of objects.
 */
public class ObjectList<T> extends ArrayList<T> {
}
