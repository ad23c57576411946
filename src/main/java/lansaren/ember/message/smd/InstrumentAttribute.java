package lansaren.ember.message.smd;

import lansaren.anvil.util.Copyable;
import lansaren.anvil.util.annotation.Required;
import lansaren.gflog.Loggable;

/**
 * Read view of one attribute of an instrument: a key and a value.
 */
public interface InstrumentAttribute extends Loggable, Copyable {
    @Required
    public CharSequence getKey();

    public boolean hasKey();

    @Required
    public CharSequence getValue();

    public boolean hasValue();

    /**
     * Narrows the copy return type to InstrumentAttribute.
     */
    public InstrumentAttribute copy();
}
