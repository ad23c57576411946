/*
 * Holds one key-value attribute of an instrument as two CharSequence fields, and the setters store
 * the given reference as is. The copy constructor and copy take fresh AsciiString copies of both
 * texts, while copyFrom shares the source's objects. reuse puts both fields back to null so the
 * instance can be filled again. Equality and hashing go by text content, and appendTo writes the
 * set fields as a JSON object that toString returns.
 */
package lansaren.ember.message.smd;

import lansaren.anvil.util.AppendableEntryBuilder;
import lansaren.anvil.util.AsciiString;
import lansaren.anvil.util.CharSequenceUtil;
import lansaren.anvil.util.JsonUtil;
import lansaren.anvil.util.Reusable;
import lansaren.anvil.util.annotation.Required;
import lansaren.gflog.AppendableEntry;

/**
 * One attribute of an instrument: a key and a value. A null key or value means that field is
 * unset.
 */
public class MutableInstrumentAttribute implements InstrumentAttribute, Reusable {
    @Required
    protected CharSequence key = null;

    @Required
    protected CharSequence value = null;

    public MutableInstrumentAttribute() {
    }

    public MutableInstrumentAttribute(InstrumentAttribute object) {
        // AsciiString.of copies the characters, so later changes to a mutable source text do not
        // reach this attribute; an unset field stays null.
        this.key = AsciiString.of(object.getKey());
        this.value = AsciiString.of(object.getValue());
    }

    public final void setKey(@Required CharSequence key) {
        this.key = key;
    }

    @Required
    public final CharSequence getKey() {
        return this.key;
    }

    public final boolean hasKey() {
        return this.key != null;
    }

    public final void setValue(@Required CharSequence value) {
        this.value = value;
    }

    @Required
    public final CharSequence getValue() {
        return this.value;
    }

    public final boolean hasValue() {
        return this.value != null;
    }

    /**
     * Returns both fields to their unset sentinels.
     */
    public void reuse() {
        this.key = null;
        this.value = null;
    }

    public void copyFrom(InstrumentAttribute object) {
        // Shares the source's CharSequence objects rather than copying them, so a mutable text
        // changed after this call shows up in both attributes.
        this.key = object.getKey();
        this.value = object.getValue();
    }

    /**
     * Matches any InstrumentAttribute implementation, comparing key and value by content.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InstrumentAttribute)) return false;
        InstrumentAttribute that = (InstrumentAttribute)o;
        // CharSequenceUtil compares character by character, so a String key equals an AsciiString
        // key with the same text, and two null keys match.
        if (!CharSequenceUtil.equals(this.key, that.getKey()))
            return false;
        if (!CharSequenceUtil.equals(this.value, that.getValue()))
            return false;
        return true;
    }

    public int hashCode() {
        int hash = 0;
        // Each field's hash equals String.hashCode of its text, or 0 when null, so the result
        // agrees with equals across CharSequence classes; for key "a" and value null the hash is
        // 31*97 = 3007.
        hash = 31 * hash + CharSequenceUtil.hashCode(this.key);
        hash = 31 * hash + CharSequenceUtil.hashCode(this.value);
        return hash;
    }

    public MutableInstrumentAttribute copy() {
        return new MutableInstrumentAttribute(this);
    }

    /**
     * Unset fields are left out rather than written as null, so an empty attribute prints as just
     * its type tag.
     */
    public void appendTo(AppendableEntry entry) {
        entry.append("{\"$type\":\"InstrumentAttribute\"");
        if (hasKey()) {
            entry.append(",\"key\":");
            JsonUtil.appendQuotedText(getKey(), entry);
        }
        if (hasValue()) {
            entry.append(",\"value\":");
            JsonUtil.appendQuotedText(getValue(), entry);
        }
        entry.append('}');
    }

    public String toString() {
        // 64 is only the builder's starting capacity; longer text makes it grow.
        AppendableEntryBuilder entry = new AppendableEntryBuilder(64);
        appendTo(entry);
        return entry.toString();
    }
}
