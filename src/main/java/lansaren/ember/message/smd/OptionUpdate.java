/*
 * Read-only contract for an option update on top of InstrumentUpdate. Each required field has a
 * getter and a has method that reports whether the field is set, which MutableOptionUpdate backs
 * with null, NaN and Long.MIN_VALUE sentinels.
 */
package lansaren.ember.message.smd;

import lansaren.anvil.util.Copyable;
import lansaren.anvil.util.annotation.Required;
import lansaren.anvil.util.annotation.Timestamp;
import lansaren.gflog.Loggable;

public interface OptionUpdate extends InstrumentUpdate, Loggable, Copyable {
    @Required
    public OptionType getOptionType();

    public boolean hasOptionType();

    @Required
    public OptionContractType getPutCall();

    public boolean hasPutCall();

    @Required
    public double getStrikePrice();

    public boolean hasStrikePrice();

    @Required
    public OptionPeriodicity getOptionPeriodicity();

    public boolean hasOptionPeriodicity();

    @Required
    @Timestamp
    public long getExpirationDate();

    public boolean hasExpirationDate();

    @Required
    public CharSequence getUnderlying();

    public boolean hasUnderlying();

    /**
     * Narrows the return type of copy to OptionUpdate.
     */
    public OptionUpdate copy();
}
