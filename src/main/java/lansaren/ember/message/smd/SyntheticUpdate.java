package lansaren.ember.message.smd;

import lansaren.anvil.util.Copyable;
import lansaren.anvil.util.annotation.Required;
import lansaren.gflog.Loggable;
import lansaren.util.collections.generated.ObjectList;

/**
 * Read view of a synthetic instrument update. Each has method reports whether the matching
 * Required value is set.
 */
public interface SyntheticUpdate extends InstrumentUpdate, Loggable, Copyable {
    @Required
    public CharSequence getRule();

    public boolean hasRule();

    @Required
    public ObjectList<SyntheticLeg> getLegs();

    public boolean hasLegs();

    /**
     * Narrows the copy return type to SyntheticUpdate.
     */
    public SyntheticUpdate copy();
}
