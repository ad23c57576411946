package lansaren.ember.message.smd;

import lansaren.anvil.util.Copyable;
import lansaren.anvil.util.annotation.Required;
import lansaren.gflog.Loggable;

/**
 * Read view of one leg of a synthetic instrument.
 */
public interface SyntheticLeg extends Loggable, Copyable {
    @Required
    public CharSequence getSymbol();

    public boolean hasSymbol();

    @Required
    public double getRatio();

    public boolean hasRatio();

    /**
     * Narrows the copy return type to SyntheticLeg.
     */
    public SyntheticLeg copy();
}
