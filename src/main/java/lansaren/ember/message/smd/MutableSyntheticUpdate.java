/*
 * Holds a synthetic instrument update as a mutable, poolable record: a rule text and a list of
 * SyntheticLeg entries on top of the inherited instrument fields. Null means unset for both own
 * fields, and reuse restores that after clearing the inherited ones. The copy constructor builds a
 * new leg list from the source, while copyFrom keeps the source's rule and list references.
 * equals, hashCode and appendTo all cover rule, then legs, then the inherited fields in one fixed
 * order.
 */
package lansaren.ember.message.smd;

import lansaren.anvil.util.AppendableEntryBuilder;
import lansaren.anvil.util.AsciiString;
import lansaren.anvil.util.CharSequenceUtil;
import lansaren.anvil.util.JsonUtil;
import lansaren.anvil.util.Reusable;
import lansaren.anvil.util.TypeConstants;
import lansaren.anvil.util.annotation.Required;
import lansaren.gflog.AppendableEntry;
import lansaren.util.collections.CollectionUtil;
import lansaren.util.collections.generated.ObjectList;

public class MutableSyntheticUpdate extends MutableInstrumentUpdate implements SyntheticUpdate, Reusable {
    @Required
    protected CharSequence rule = null;

    /**
     * Null means no legs. An empty list still counts as set for hasLegs, and it is compared,
     * hashed and written like any other list.
     */
    @Required
    protected ObjectList<SyntheticLeg> legs = null;

    public MutableSyntheticUpdate() {
    }

    /**
     * super(object) copies the inherited fields before the rule and the legs.
     */
    public MutableSyntheticUpdate(SyntheticUpdate object) {
        super(object);

        this.rule = AsciiString.of(object.getRule());
        // The legs list is built by CollectionUtil.copy with SyntheticLeg::copy applied to each
        // leg.
        this.legs = CollectionUtil.copy(object.getLegs(), SyntheticLeg::copy);
    }

    public final void setRule(@Required CharSequence rule) {
        this.rule = rule;
    }

    @Required
    public final CharSequence getRule() {
        return this.rule;
    }

    public final boolean hasRule() {
        return this.rule != null;
    }

    /**
     * Stores the caller's list itself, so any later change the caller makes to that list shows up
     * here.
     */
    public final void setLegs(@Required ObjectList<SyntheticLeg> legs) {
        this.legs = legs;
    }

    @Required
    public final ObjectList<SyntheticLeg> getLegs() {
        return this.legs;
    }

    public final boolean hasLegs() {
        return this.legs != null;
    }

    /**
     * super.reuse runs first. The legs list is dropped, not cleared, so a list passed to setLegs
     * or shared through copyFrom is left untouched.
     */
    public void reuse() {
        super.reuse();
        this.rule = null;
        this.legs = null;
    }

    /**
     * Shares the rule and the leg list with the source, so a change to the source's list is seen
     * by both objects. copy() goes through CollectionUtil.copy instead.
     */
    public void copyFrom(SyntheticUpdate object) {
        super.copyFrom(object);
        this.rule = object.getRule();
        this.legs = object.getLegs();
    }

    /**
     * Accepts any SyntheticUpdate and returns false at the first field that differs. Legs compare
     * through CollectionUtil.equals, and the inherited fields are then read from this object's
     * protected fields.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SyntheticUpdate)) return false;
        SyntheticUpdate that = (SyntheticUpdate)o;
        if (!CharSequenceUtil.equals(this.rule, that.getRule()))
            return false;
        if (!CollectionUtil.equals(this.legs, that.getLegs()))
            return false;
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
     * Uses the same field order as equals and multiplies by 31 at each step. A null instrumentType
     * adds -1 instead of an ordinal.
     */
    public int hashCode() {
        int hash = 0;
        hash = 31 * hash + CharSequenceUtil.hashCode(this.rule);
        hash = 31 * hash + CollectionUtil.hashCode(this.legs);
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

    public MutableSyntheticUpdate copy() {
        return new MutableSyntheticUpdate(this);
    }

    /**
     * Writes $type first so each later field can start with a comma. Legs are written through
     * JsonUtil.appendObjectList, and unset fields are left out.
     */
    public void appendTo(AppendableEntry entry) {
        entry.append("{\"$type\":\"SyntheticUpdate\"");
        if (hasRule()) {
            entry.append(",\"rule\":");
            JsonUtil.appendQuotedText(getRule(), entry);
        }
        if (hasLegs()) {
            entry.append(",\"legs\":");
            JsonUtil.appendObjectList(getLegs(), entry);
        }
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
     * Renders through appendTo into a builder starting at 512, the same size MutableOptionUpdate
     * uses.
     */
    public String toString() {
        AppendableEntryBuilder entry = new AppendableEntryBuilder(512);
        appendTo(entry);
        return entry.toString();
    }
}
