package lansaren.ember.message.smd;

import lansaren.anvil.util.annotation.Timestamp;
import lansaren.util.collections.generated.ObjectList;

/**
 * Read view of the fields that every instrument update carries. Each has method reports whether
 * the matching value is set. Tick and multiplier are decimal64 values and the currency an
 * alphanumeric code, each held in a long.
 */
public interface InstrumentUpdate {
    public CharSequence getName();

    public boolean hasName();

    @Timestamp
    public long getTimestamp();

    public boolean hasTimestamp();

    public CharSequence getSymbol();

    public boolean hasSymbol();

    public InstrumentType getInstrumentType();

    public boolean hasInstrumentType();

    public long getTick();

    public boolean hasTick();

    public long getMultiplier();

    public boolean hasMultiplier();

    public long getCurrency();

    public boolean hasCurrency();

    public CharSequence getExchange();

    public boolean hasExchange();

    @Timestamp
    public long getIssueDate();

    public boolean hasIssueDate();

    public CharSequence getCalendar();

    public boolean hasCalendar();

    public CharSequence getGateway();

    public boolean hasGateway();

    public CharSequence getBroker();

    public boolean hasBroker();

    @Timestamp
    public long getInactiveDate();

    public boolean hasInactiveDate();

    public ObjectList<InstrumentAttribute> getAttributes();

    public boolean hasAttributes();
}
