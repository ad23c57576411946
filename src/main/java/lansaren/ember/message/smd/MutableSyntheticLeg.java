/*
 * Holds one leg of a synthetic instrument: a symbol and a ratio, each with a sentinel (null or
 * NaN) that its has method tests. reuse clears both fields for pooling, equals and hashCode
 * compare both, and appendTo writes the set ones as a JSON-style object.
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

public class MutableSyntheticLeg implements SyntheticLeg, Reusable {
    @Required
    protected CharSequence symbol = null;

    /**
     * NaN means unset, and hasRatio must use Double.isNaN because NaN != NaN.
     */
    @Required
    protected double ratio = Double.NaN;

    public MutableSyntheticLeg() {
    }

    /**
     * The symbol passes through AsciiString.of here, while copyFrom stores the source's reference
     * as-is.
     */
    public MutableSyntheticLeg(SyntheticLeg object) {
        this.symbol = AsciiString.of(object.getSymbol());
        this.ratio = object.getRatio();
    }

    public final void setSymbol(@Required CharSequence symbol) {
        this.symbol = symbol;
    }

    @Required
    public final CharSequence getSymbol() {
        return this.symbol;
    }

    public final boolean hasSymbol() {
        return this.symbol != null;
    }

    public final void setRatio(@Required double ratio) {
        this.ratio = ratio;
    }

    @Required
    public final double getRatio() {
        return this.ratio;
    }

    public final boolean hasRatio() {
        return !Double.isNaN(this.ratio);
    }

    public void reuse() {
        this.symbol = null;
        this.ratio = Double.NaN;
    }

    public void copyFrom(SyntheticLeg object) {
        this.symbol = object.getSymbol();
        this.ratio = object.getRatio();
    }

    /**
     * Matches any SyntheticLeg. The ratio compares through TypeConstants.isEqual rather than ==.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SyntheticLeg)) return false;
        SyntheticLeg that = (SyntheticLeg)o;
        if (!CharSequenceUtil.equals(this.symbol, that.getSymbol()))
            return false;
        if (!TypeConstants.isEqual(this.ratio, that.getRatio()))
            return false;
        return true;
    }

    /**
     * Combines symbol then ratio with the multiplier 31, in the same order as equals.
     */
    public int hashCode() {
        int hash = 0;
        hash = 31 * hash + CharSequenceUtil.hashCode(this.symbol);
        hash = 31 * hash + Double.hashCode(this.ratio);
        return hash;
    }

    public MutableSyntheticLeg copy() {
        return new MutableSyntheticLeg(this);
    }

    /**
     * The ratio is written as a bare number, and an unset ratio is left out instead of being
     * written as NaN.
     */
    public void appendTo(AppendableEntry entry) {
        entry.append("{\"$type\":\"SyntheticLeg\"");
        if (hasSymbol()) {
            entry.append(",\"symbol\":");
            JsonUtil.appendQuotedText(getSymbol(), entry);
        }
        if (hasRatio()) {
            entry.append(",\"ratio\":");
            entry.append(getRatio());
        }
        entry.append('}');
    }

    /**
     * 64 is the builder's starting size, smaller than the 512 the update types use, since a leg
     * holds only two fields.
     */
    public String toString() {
        AppendableEntryBuilder entry = new AppendableEntryBuilder(64);
        appendTo(entry);
        return entry.toString();
    }
}
