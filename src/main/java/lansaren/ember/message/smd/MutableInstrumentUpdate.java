/*
 * Holds the fields shared by the option and synthetic updates, which extend this class and add
 * their own. Setters store values as given, with no copy or check. The has methods treat a field
 * as set whenever it differs from its sentinel, so storing a sentinel value unsets the field. The
 * copy constructor gives a deep copy, copyFrom gives a shallow one that shares text and the
 * attributes list, and reuse puts every field back to its sentinel so one instance can be filled
 * many times.
 */
package lansaren.ember.message.smd;

import lansaren.anvil.util.AsciiString;
import lansaren.anvil.util.Reusable;
import lansaren.anvil.util.TypeConstants;
import lansaren.anvil.util.annotation.Timestamp;
import lansaren.util.collections.CollectionUtil;
import lansaren.util.collections.generated.ObjectList;

/**
 * Base of the mutable instrument updates: the fields that every update carries. Each field has an
 * unset sentinel that its has method tests: null for references, Long.MIN_VALUE for timestamps,
 * and TypeConstants' unset values for the decimal64 tick and multiplier and the alphanumeric
 * currency.
 */
public abstract class MutableInstrumentUpdate implements InstrumentUpdate, Reusable {
    protected CharSequence name = null;

    @Timestamp
    protected long timestamp = Long.MIN_VALUE;

    protected CharSequence symbol = null;

    protected InstrumentType instrumentType = null;

    /**
     * The tick is kept as raw decimal64 bits and no arithmetic is done here, so equal numbers in
     * different encodings, such as 1 scaled by -2 and 10 scaled by -3, hold different bits in this
     * field.
     */
    protected long tick = TypeConstants.DECIMAL64_NULL;

    protected long multiplier = TypeConstants.DECIMAL64_NULL;

    /**
     * The currency is stored as whatever long the caller built; nothing in this class packs or
     * checks it.
     */
    protected long currency = TypeConstants.ALPHANUMERIC_NULL;

    protected CharSequence exchange = null;

    @Timestamp
    protected long issueDate = Long.MIN_VALUE;

    protected CharSequence calendar = null;

    protected CharSequence gateway = null;

    protected CharSequence broker = null;

    @Timestamp
    protected long inactiveDate = Long.MIN_VALUE;

    /**
     * The list holds read views, so it can mix attribute implementations; the update refers to the
     * caller's list rather than owning a copy.
     */
    protected ObjectList<InstrumentAttribute> attributes = null;

    public MutableInstrumentUpdate() {
    }

    /**
     * Copy constructor. Text is stored as the result of AsciiString.of and the attributes list is
     * built by CollectionUtil.copy with InstrumentAttribute::copy applied to each attribute.
     */
    public MutableInstrumentUpdate(InstrumentUpdate object) {
        // AsciiString.of maps null to null, so an unset text field stays unset in the copy.
        this.name = AsciiString.of(object.getName());
        this.timestamp = object.getTimestamp();
        this.symbol = AsciiString.of(object.getSymbol());
        this.instrumentType = object.getInstrumentType();
        this.tick = object.getTick();
        this.multiplier = object.getMultiplier();
        this.currency = object.getCurrency();
        this.exchange = AsciiString.of(object.getExchange());
        this.issueDate = object.getIssueDate();
        this.calendar = AsciiString.of(object.getCalendar());
        this.gateway = AsciiString.of(object.getGateway());
        this.broker = AsciiString.of(object.getBroker());
        this.inactiveDate = object.getInactiveDate();
        // Each attribute is copied through its own copy method, so changing an attribute of the
        // source afterwards leaves this copy unchanged.
        this.attributes = CollectionUtil.copy(object.getAttributes(), InstrumentAttribute::copy);
    }

    /**
     * Stores the reference, so a mutable CharSequence changed later changes this update too; pass
     * an immutable text or copy it first.
     */
    public final void setName(CharSequence name) {
        this.name = name;
    }

    public final CharSequence getName() {
        return this.name;
    }

    public final boolean hasName() {
        return this.name != null;
    }

    /**
     * Long.MIN_VALUE is the unset sentinel, so passing it clears the timestamp; any other value,
     * including 0 and negative values, counts as set.
     */
    public final void setTimestamp(@Timestamp long timestamp) {
        this.timestamp = timestamp;
    }

    @Timestamp
    public final long getTimestamp() {
        return this.timestamp;
    }

    public final boolean hasTimestamp() {
        return this.timestamp != Long.MIN_VALUE;
    }

    public final void setSymbol(CharSequence symbol) {
        this.symbol = symbol;
    }

    public final CharSequence getSymbol() {
        return this.symbol;
    }

    public final boolean hasSymbol() {
        return this.symbol != null;
    }

    public final void setInstrumentType(InstrumentType instrumentType) {
        this.instrumentType = instrumentType;
    }

    public final InstrumentType getInstrumentType() {
        return this.instrumentType;
    }

    public final boolean hasInstrumentType() {
        return this.instrumentType != null;
    }

    /**
     * Takes the decimal64 bits without checking them; passing TypeConstants.DECIMAL64_NULL makes
     * hasTick false.
     */
    public final void setTick(long tick) {
        this.tick = tick;
    }

    public final long getTick() {
        return this.tick;
    }

    public final boolean hasTick() {
        return this.tick != TypeConstants.DECIMAL64_NULL;
    }

    public final void setMultiplier(long multiplier) {
        this.multiplier = multiplier;
    }

    public final long getMultiplier() {
        return this.multiplier;
    }

    public final boolean hasMultiplier() {
        return this.multiplier != TypeConstants.DECIMAL64_NULL;
    }

    /**
     * Passing TypeConstants.ALPHANUMERIC_NULL makes hasCurrency false; any other long counts as
     * set.
     */
    public final void setCurrency(long currency) {
        this.currency = currency;
    }

    public final long getCurrency() {
        return this.currency;
    }

    public final boolean hasCurrency() {
        return this.currency != TypeConstants.ALPHANUMERIC_NULL;
    }

    public final void setExchange(CharSequence exchange) {
        this.exchange = exchange;
    }

    public final CharSequence getExchange() {
        return this.exchange;
    }

    public final boolean hasExchange() {
        return this.exchange != null;
    }

    public final void setIssueDate(@Timestamp long issueDate) {
        this.issueDate = issueDate;
    }

    @Timestamp
    public final long getIssueDate() {
        return this.issueDate;
    }

    public final boolean hasIssueDate() {
        return this.issueDate != Long.MIN_VALUE;
    }

    public final void setCalendar(CharSequence calendar) {
        this.calendar = calendar;
    }

    public final CharSequence getCalendar() {
        return this.calendar;
    }

    public final boolean hasCalendar() {
        return this.calendar != null;
    }

    public final void setGateway(CharSequence gateway) {
        this.gateway = gateway;
    }

    public final CharSequence getGateway() {
        return this.gateway;
    }

    public final boolean hasGateway() {
        return this.gateway != null;
    }

    public final void setBroker(CharSequence broker) {
        this.broker = broker;
    }

    public final CharSequence getBroker() {
        return this.broker;
    }

    public final boolean hasBroker() {
        return this.broker != null;
    }

    public final void setInactiveDate(@Timestamp long inactiveDate) {
        this.inactiveDate = inactiveDate;
    }

    @Timestamp
    public final long getInactiveDate() {
        return this.inactiveDate;
    }

    public final boolean hasInactiveDate() {
        return this.inactiveDate != Long.MIN_VALUE;
    }

    /**
     * An empty list counts as set, since only null reads as unset.
     */
    public final void setAttributes(ObjectList<InstrumentAttribute> attributes) {
        this.attributes = attributes;
    }

    public final ObjectList<InstrumentAttribute> getAttributes() {
        return this.attributes;
    }

    public final boolean hasAttributes() {
        return this.attributes != null;
    }

    /**
     * Restores every base field to its sentinel.
     */
    public void reuse() {
        this.name = null;
        this.timestamp = Long.MIN_VALUE;
        this.symbol = null;
        this.instrumentType = null;
        this.tick = TypeConstants.DECIMAL64_NULL;
        this.multiplier = TypeConstants.DECIMAL64_NULL;
        this.currency = TypeConstants.ALPHANUMERIC_NULL;
        this.exchange = null;
        this.issueDate = Long.MIN_VALUE;
        this.calendar = null;
        this.gateway = null;
        this.broker = null;
        this.inactiveDate = Long.MIN_VALUE;
        // Drops the reference without clearing the list, so a list shared with another update
        // through copyFrom or a setter stays intact.
        this.attributes = null;
    }

    /**
     * Shallow copy: text and the attributes list are the source's own objects.
     */
    public void copyFrom(InstrumentUpdate object) {
        this.name = object.getName();
        this.timestamp = object.getTimestamp();
        this.symbol = object.getSymbol();
        this.instrumentType = object.getInstrumentType();
        this.tick = object.getTick();
        this.multiplier = object.getMultiplier();
        this.currency = object.getCurrency();
        this.exchange = object.getExchange();
        this.issueDate = object.getIssueDate();
        this.calendar = object.getCalendar();
        this.gateway = object.getGateway();
        this.broker = object.getBroker();
        this.inactiveDate = object.getInactiveDate();
        // The attributes list is shared, so adding to it or changing it through either update is
        // seen by both.
        this.attributes = object.getAttributes();
    }
}
