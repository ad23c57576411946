/*
 * Holds one option instrument update as a mutable, poolable record built on top of the inherited
 * instrument fields. Each option field has a sentinel for "unset": null for objects, NaN for the
 * strike and Long.MIN_VALUE for the expiration. Its has method tests that sentinel, so reuse can
 * clear a pooled instance back to empty. The copy constructor and copyFrom fill the record from
 * any OptionUpdate. equals and hashCode cover the option fields and the inherited ones in one
 * fixed order, and appendTo writes only the set fields as a JSON-style object, which toString
 * returns as a string.
 */
package lansaren.ember.message.smd;

import lansaren.anvil.util.AppendableEntryBuilder;
import lansaren.anvil.util.AsciiString;
import lansaren.anvil.util.CharSequenceUtil;
import lansaren.anvil.util.JsonUtil;
import lansaren.anvil.util.Reusable;
import lansaren.anvil.util.TypeConstants;
import lansaren.anvil.util.annotation.Required;
import lansaren.anvil.util.annotation.Timestamp;
import lansaren.gflog.AppendableEntry;
import lansaren.util.collections.CollectionUtil;

public class MutableOptionUpdate extends MutableInstrumentUpdate implements OptionUpdate, Reusable {
    @Required
    protected OptionType optionType = null;

    @Required
    protected OptionContractType putCall = null;

    /**
     * NaN marks the strike as unset. hasStrikePrice must use Double.isNaN, because NaN never
     * equals itself, so a != test against NaN would always report the strike as set.
     */
    @Required
    protected double strikePrice = Double.NaN;

    @Required
    protected OptionPeriodicity optionPeriodicity = null;

    /**
     * Long.MIN_VALUE marks no expiration, so a real timestamp equal to that value would read as
     * unset.
     */
    @Required
    @Timestamp
    protected long expirationDate = Long.MIN_VALUE;

    @Required
    protected CharSequence underlying = null;

    public MutableOptionUpdate() {
    }

    /**
     * super(object) fills the inherited instrument fields first. The enums and primitives are then
     * taken as-is, and the underlying goes through AsciiString.of.
     */
    public MutableOptionUpdate(OptionUpdate object) {
        super(object);

        this.optionType = object.getOptionType();
        this.putCall = object.getPutCall();
        this.strikePrice = object.getStrikePrice();
        this.optionPeriodicity = object.getOptionPeriodicity();
        this.expirationDate = object.getExpirationDate();
        this.underlying = AsciiString.of(object.getUnderlying());
    }

    public final void setOptionType(@Required OptionType optionType) {
        this.optionType = optionType;
    }

    @Required
    public final OptionType getOptionType() {
        return this.optionType;
    }

    public final boolean hasOptionType() {
        return this.optionType != null;
    }

    public final void setPutCall(@Required OptionContractType putCall) {
        this.putCall = putCall;
    }

    @Required
    public final OptionContractType getPutCall() {
        return this.putCall;
    }

    public final boolean hasPutCall() {
        return this.putCall != null;
    }

    public final void setStrikePrice(@Required double strikePrice) {
        this.strikePrice = strikePrice;
    }

    @Required
    public final double getStrikePrice() {
        return this.strikePrice;
    }

    public final boolean hasStrikePrice() {
        return !Double.isNaN(this.strikePrice);
    }

    public final void setOptionPeriodicity(@Required OptionPeriodicity optionPeriodicity) {
        this.optionPeriodicity = optionPeriodicity;
    }

    @Required
    public final OptionPeriodicity getOptionPeriodicity() {
        return this.optionPeriodicity;
    }

    public final boolean hasOptionPeriodicity() {
        return this.optionPeriodicity != null;
    }

    public final void setExpirationDate(@Required @Timestamp long expirationDate) {
        this.expirationDate = expirationDate;
    }

    @Required
    @Timestamp
    public final long getExpirationDate() {
        return this.expirationDate;
    }

    public final boolean hasExpirationDate() {
        return this.expirationDate != Long.MIN_VALUE;
    }

    public final void setUnderlying(@Required CharSequence underlying) {
        this.underlying = underlying;
    }

    @Required
    public final CharSequence getUnderlying() {
        return this.underlying;
    }

    public final boolean hasUnderlying() {
        return this.underlying != null;
    }

    /**
     * Calls super first so the inherited fields are cleared as well. It then puts every option
     * field back to its unset sentinel, after which every option has method returns false.
     */
    public void reuse() {
        super.reuse();
        this.optionType = null;
        this.putCall = null;
        this.strikePrice = Double.NaN;
        this.optionPeriodicity = null;
        this.expirationDate = Long.MIN_VALUE;
        this.underlying = null;
    }

    /**
     * Unlike the copy constructor, this stores the reference the source returns for the underlying
     * without AsciiString.of. This object and the source therefore hold the same CharSequence.
     */
    public void copyFrom(OptionUpdate object) {
        super.copyFrom(object);
        this.optionType = object.getOptionType();
        this.putCall = object.getPutCall();
        this.strikePrice = object.getStrikePrice();
        this.optionPeriodicity = object.getOptionPeriodicity();
        this.expirationDate = object.getExpirationDate();
        this.underlying = object.getUnderlying();
    }

    /**
     * Accepts any OptionUpdate, so the other side is read only through its getters, and the method
     * returns false at the first field that differs. Enums compare by identity, the strike through
     * TypeConstants.isEqual, and tick and multiplier through isDecimal64Equal.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OptionUpdate)) return false;
        OptionUpdate that = (OptionUpdate)o;
        if (this.optionType != that.getOptionType())
            return false;
        if (this.putCall != that.getPutCall())
            return false;
        if (!TypeConstants.isEqual(this.strikePrice, that.getStrikePrice()))
            return false;
        if (this.optionPeriodicity != that.getOptionPeriodicity())
            return false;
        if (this.expirationDate != that.getExpirationDate())
            return false;
        if (!CharSequenceUtil.equals(this.underlying, that.getUnderlying()))
            return false;
        // From here on the fields are the inherited instrument ones, read straight from this
        // object's protected fields.
        if (!CharSequenceUtil.equals(this.name, that.getName()))
            return false;
        if (this.timestamp != that.getTimestamp())
            return false;
        if (!CharSequenceUtil.equals(this.symbol, that.getSymbol()))
            return false;
        if (this.instrumentType != that.getInstrumentType())
            return false;
        if (!TypeConstants.isDecimal64Equal(this.tick, that.getTick()))
            return false;
        if (!TypeConstants.isDecimal64Equal(this.multiplier, that.getMultiplier()))
            return false;
        if (this.currency != that.getCurrency())
            return false;
        if (!CharSequenceUtil.equals(this.exchange, that.getExchange()))
            return false;
        if (this.issueDate != that.getIssueDate())
            return false;
        if (!CharSequenceUtil.equals(this.calendar, that.getCalendar()))
            return false;
        if (!CharSequenceUtil.equals(this.gateway, that.getGateway()))
            return false;
        if (!CharSequenceUtil.equals(this.broker, that.getBroker()))
            return false;
        if (this.inactiveDate != that.getInactiveDate())
            return false;
        if (!CollectionUtil.equals(this.attributes, that.getAttributes()))
            return false;
        return true;
    }

    /**
     * Folds each field in the same order as equals, multiplying by 31 at each step. A null enum
     * adds -1 and a set one adds its ordinal, so reordering the constants of OptionType,
     * OptionContractType or OptionPeriodicity changes hash values. Example: with optionType
     * AMERICAN (ordinal 0) the first step gives 31*0+0 = 0, and a null putCall then gives 31*0-1 =
     * -1.
     */
    public int hashCode() {
        int hash = 0;
        hash = 31 * hash + (this.optionType == null ? -1 : this.optionType.ordinal());
        hash = 31 * hash + (this.putCall == null ? -1 : this.putCall.ordinal());
        // Double.hashCode maps every NaN to one value, so all unset strikes contribute the same
        // amount.
        hash = 31 * hash + Double.hashCode(this.strikePrice);
        hash = 31 * hash + (this.optionPeriodicity == null ? -1 : this.optionPeriodicity.ordinal());
        hash = 31 * hash + Long.hashCode(this.expirationDate);
        hash = 31 * hash + CharSequenceUtil.hashCode(this.underlying);
        hash = 31 * hash + CharSequenceUtil.hashCode(this.name);
        hash = 31 * hash + Long.hashCode(this.timestamp);
        hash = 31 * hash + CharSequenceUtil.hashCode(this.symbol);
        hash = 31 * hash + (this.instrumentType == null ? -1 : this.instrumentType.ordinal());
        hash = 31 * hash + Long.hashCode(this.tick);
        hash = 31 * hash + Long.hashCode(this.multiplier);
        hash = 31 * hash + Long.hashCode(this.currency);
        hash = 31 * hash + CharSequenceUtil.hashCode(this.exchange);
        hash = 31 * hash + Long.hashCode(this.issueDate);
        hash = 31 * hash + CharSequenceUtil.hashCode(this.calendar);
        hash = 31 * hash + CharSequenceUtil.hashCode(this.gateway);
        hash = 31 * hash + CharSequenceUtil.hashCode(this.broker);
        hash = 31 * hash + Long.hashCode(this.inactiveDate);
        hash = 31 * hash + CollectionUtil.hashCode(this.attributes);
        return hash;
    }

    public MutableOptionUpdate copy() {
        return new MutableOptionUpdate(this);
    }

    /**
     * Opens with the $type key so that every later field can start with a comma. Unset fields are
     * skipped entirely rather than written as null, and the closing brace is appended last.
     */
    public void appendTo(AppendableEntry entry) {
        entry.append("{\"$type\":\"OptionUpdate\"");
        if (hasOptionType()) {
            entry.append(",\"optionType\":");
            // Enum values are wrapped in quote characters by hand rather than through a JsonUtil
            // helper.
            entry.append('"').append(getOptionType()).append('"');
        }
        if (hasPutCall()) {
            entry.append(",\"putCall\":");
            entry.append('"').append(getPutCall()).append('"');
        }
        if (hasStrikePrice()) {
            entry.append(",\"strikePrice\":");
            // The strike is written as a bare number. This branch runs only when the strike is not
            // NaN, so no NaN token ever reaches the output.
            entry.append(getStrikePrice());
        }
        if (hasOptionPeriodicity()) {
            entry.append(",\"optionPeriodicity\":");
            entry.append('"').append(getOptionPeriodicity()).append('"');
        }
        if (hasExpirationDate()) {
            entry.append(",\"expirationDate\":");
            // Timestamps go through JsonUtil.appendTimestamp instead of being written as the raw
            // long.
            JsonUtil.appendTimestamp(getExpirationDate(), entry);
        }
        if (hasUnderlying()) {
            entry.append(",\"underlying\":");
            JsonUtil.appendQuotedText(getUnderlying(), entry);
        }
        // The inherited fields follow in the same order as in equals and hashCode, each gated by
        // its own has check.
        if (hasName()) {
            entry.append(",\"name\":");
            JsonUtil.appendQuotedText(getName(), entry);
        }
        if (hasTimestamp()) {
            entry.append(",\"timestamp\":");
            JsonUtil.appendTimestamp(getTimestamp(), entry);
        }
        if (hasSymbol()) {
            entry.append(",\"symbol\":");
            JsonUtil.appendQuotedText(getSymbol(), entry);
        }
        if (hasInstrumentType()) {
            entry.append(",\"instrumentType\":");
            entry.append('"').append(getInstrumentType()).append('"');
        }
        if (hasTick()) {
            entry.append(",\"tick\":");
            JsonUtil.appendDecimal(getTick(), entry);
        }
        if (hasMultiplier()) {
            entry.append(",\"multiplier\":");
            JsonUtil.appendDecimal(getMultiplier(), entry);
        }
        if (hasCurrency()) {
            entry.append(", \"currency\":");
            JsonUtil.appendAlphanumeric(getCurrency(), entry);
        }
        if (hasExchange()) {
            entry.append(",\"exchange\":");
            JsonUtil.appendQuotedText(getExchange(), entry);
        }
        if (hasIssueDate()) {
            entry.append(",\"issueDate\":");
            JsonUtil.appendTimestamp(getIssueDate(), entry);
        }
        if (hasCalendar()) {
            entry.append(",\"calendar\":");
            JsonUtil.appendQuotedText(getCalendar(), entry);
        }
        if (hasGateway()) {
            entry.append(",\"gateway\":");
            JsonUtil.appendQuotedText(getGateway(), entry);
        }
        if (hasBroker()) {
            entry.append(",\"broker\":");
            JsonUtil.appendQuotedText(getBroker(), entry);
        }
        if (hasInactiveDate()) {
            entry.append(",\"inactiveDate\":");
            JsonUtil.appendTimestamp(getInactiveDate(), entry);
        }
        if (hasAttributes()) {
            entry.append(",\"attributes\":");
            JsonUtil.appendObjectList(getAttributes(), entry);
        }
        entry.append('}');
    }

    /**
     * Renders through appendTo into a builder given 512 as its starting size, so logging and
     * toString share one output path.
     */
    public String toString() {
        AppendableEntryBuilder entry = new AppendableEntryBuilder(512);
        appendTo(entry);
        return entry.toString();
    }
}
