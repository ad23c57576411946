// Stand-in for the outside library lansaren.anvil.util, which no registry serves.
package lansaren.anvil.util.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a long that holds a time in milliseconds since the epoch, UTC.
 */
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface Timestamp {
}
