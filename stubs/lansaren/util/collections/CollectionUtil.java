// Stand-in for the outside library lansaren.util.collections, which no registry serves.
package lansaren.util.collections;

import java.util.List;
import java.util.Objects;
import java.util.function.Function;

import lansaren.util.collections.generated.ObjectList;

/**
 * Null-safe element-by-element comparison, hashing and copying of lists.
 */
public final class CollectionUtil {
    private CollectionUtil() {
    }

    public static boolean equals(List<?> a, List<?> b) {
        return Objects.equals(a, b);
    }

    public static int hashCode(List<?> list) {
        return Objects.hashCode(list);
    }

    /**
     * A new list of each element passed through the copier; null stays null.
     */
    public static <T> ObjectList<T> copy(List<T> list, Function<? super T, ? extends T> copier) {
        if (list == null) return null;
        ObjectList<T> copy = new ObjectList<>();
        for (T element : list)
            copy.add(copier.apply(element));
        return copy;
    }
}
