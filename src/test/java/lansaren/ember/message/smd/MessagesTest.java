/*
 * Exercises the two concrete updates and the synthetic leg through fill helpers that set every
 * field to fixed values. The has helper gathers every has flag of a message into one list, so a
 * test can check whether all fields are unset or all are set. Each test builds fresh messages from
 * option() and synthetic() and compares them against newly built ones, so a change made in one
 * test never leaks into another. The JSON tests compare against BASE_JSON, the suffix that the
 * shared fields produce.
 */
package lansaren.ember.message.smd;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import lansaren.anvil.util.AsciiString;
import lansaren.util.collections.generated.ObjectList;
import org.junit.jupiter.api.Test;

/**
 * What the messages do: fill and read, reuse, copy, compare and print, each for the option
 * update, the synthetic update with its legs, and the base fields that both updates inherit.
 */
class MessagesTest {
    static final long TIME = 1797586200000L; // 2026-12-18T09:30:00.000Z
    /**
     * Packs the three letters one per byte, high byte first, the same code the example builds;
     * adding 1 in the equality test gives a different code.
     */
    static final long USD = ('U' << 16) | ('S' << 8) | 'D';

    /**
     * Shared fields print after each type's own fields, so this suffix ends both expected JSON
     * texts. It shows the name's quote and backslash escaped, timestamps as UTC text with
     * milliseconds, and tick and multiplier as plain numbers.
     */
    static final String BASE_JSON = ",\"name\":\"Acme \\\"Q\\\" \\\\ 1\",\"timestamp\":\"2026-12-18T09:30:00.000Z\""
        + ",\"symbol\":\"ACME\",\"instrumentType\":\"OPTION\",\"tick\":0.01,\"multiplier\":100, \"currency\":\"USD\""
        + ",\"exchange\":\"XNYS\",\"issueDate\":\"1970-01-01T00:00:00.001Z\",\"calendar\":\"NYSE\",\"gateway\":\"GW\""
        + ",\"broker\":\"BR\",\"inactiveDate\":\"2026-12-18T09:30:00.000Z\""
        + ",\"attributes\":[{\"$type\":\"InstrumentAttribute\",\"key\":\"lot\",\"value\":\"100\"}]}";

    /** A decimal64 in its binary integer decimal encoding, for small coefficients. */
    static long decimal(long coefficient, int exponent) {
        // Shifts the biased exponent above the 53 coefficient bits; decimal(1, -2) puts 396 in the
        // exponent and 1 in the coefficient, which is 0.01. Nothing here checks that the
        // coefficient fits in 53 bits or that exponent + 398 stays in range, so callers must keep
        // both small.
        return ((long) (exponent + 398) << 53) | coefficient;
    }

    /**
     * Sets every base field to a non-sentinel value and returns the same object, so fill can chain
     * it; the name holds a quote and a backslash to test JSON escaping.
     */
    static <T extends MutableInstrumentUpdate> T base(T m) {
        m.setName("Acme \"Q\" \\ 1");
        m.setTimestamp(TIME);
        m.setSymbol("ACME");
        m.setInstrumentType(InstrumentType.OPTION);
        m.setTick(decimal(1, -2));
        m.setMultiplier(decimal(100, 0));
        m.setCurrency(USD);
        m.setExchange("XNYS");
        m.setIssueDate(1);
        m.setCalendar("NYSE");
        m.setGateway("GW");
        m.setBroker("BR");
        m.setInactiveDate(TIME);
        m.setAttributes(list(attribute("lot", "100")));
        return m;
    }

    /**
     * Sets the option fields, then the base ones; AMERICAN, PUT and MONTHLY differ from the values
     * the equality test changes them to.
     */
    static MutableOptionUpdate fill(MutableOptionUpdate m) {
        m.setOptionType(OptionType.AMERICAN);
        m.setPutCall(OptionContractType.PUT);
        m.setStrikePrice(42.5);
        m.setOptionPeriodicity(OptionPeriodicity.MONTHLY);
        m.setExpirationDate(TIME);
        m.setUnderlying("ACME");
        return base(m);
    }

    /**
     * Gives two legs that match the rule text, in the order the JSON test expects them.
     */
    static MutableSyntheticUpdate fill(MutableSyntheticUpdate m) {
        m.setRule("A-2*B");
        m.setLegs(list(leg("A", 1), leg("B", -2)));
        return base(m);
    }

    static MutableOptionUpdate option() {
        return fill(new MutableOptionUpdate());
    }

    static MutableSyntheticUpdate synthetic() {
        return fill(new MutableSyntheticUpdate());
    }

    static MutableSyntheticLeg leg(CharSequence symbol, double ratio) {
        MutableSyntheticLeg leg = new MutableSyntheticLeg();
        leg.setSymbol(symbol);
        leg.setRatio(ratio);
        return leg;
    }

    static MutableInstrumentAttribute attribute(CharSequence key, CharSequence value) {
        MutableInstrumentAttribute attribute = new MutableInstrumentAttribute();
        attribute.setKey(key);
        attribute.setValue(value);
        return attribute;
    }

    @SafeVarargs
    static <T> ObjectList<T> list(T... items) {
        ObjectList<T> list = new ObjectList<>();
        list.addAll(List.of(items));
        return list;
    }

    /** Every has of the message, the base fields' included. */
    static List<Boolean> has(MutableInstrumentUpdate m) {
        // Base flags come first, then the subtype's own; the assertions only check for any true or
        // any false, so the order does not affect them.
        List<Boolean> has = new ArrayList<>(List.of(m.hasName(), m.hasTimestamp(), m.hasSymbol(),
            m.hasInstrumentType(), m.hasTick(), m.hasMultiplier(), m.hasCurrency(), m.hasExchange(),
            m.hasIssueDate(), m.hasCalendar(), m.hasGateway(), m.hasBroker(), m.hasInactiveDate(),
            m.hasAttributes()));
        // Pattern matching adds the six option flags or the two synthetic flags, so each subtype's
        // own fields are covered too.
        if (m instanceof MutableOptionUpdate o)
            has.addAll(List.of(o.hasOptionType(), o.hasPutCall(), o.hasStrikePrice(),
                o.hasOptionPeriodicity(), o.hasExpirationDate(), o.hasUnderlying()));
        if (m instanceof MutableSyntheticUpdate s)
            has.addAll(List.of(s.hasRule(), s.hasLegs()));
        return has;
    }

    @Test
    void fillAndRead() {
        MutableOptionUpdate option = new MutableOptionUpdate();
        MutableSyntheticUpdate synthetic = new MutableSyntheticUpdate();
        MutableSyntheticLeg leg = new MutableSyntheticLeg();
        // A new message starts with every field at its sentinel, so no flag may be true.
        assertFalse(has(option).contains(true));
        assertFalse(has(synthetic).contains(true));
        assertFalse(leg.hasSymbol() || leg.hasRatio());

        assertFalse(has(fill(option)).contains(false));
        assertFalse(has(fill(synthetic)).contains(false));
        assertEquals(42.5, option.getStrikePrice());
        assertEquals(TIME, option.getExpirationDate());
        assertEquals("ACME", option.getUnderlying());
        assertEquals(decimal(1, -2), option.getTick());
        assertEquals(USD, synthetic.getCurrency());
        assertEquals("A-2*B", synthetic.getRule());
        leg.setSymbol("A");
        leg.setRatio(0.5);
        assertTrue(leg.hasSymbol() && leg.hasRatio());
        assertEquals(0.5, leg.getRatio());

        // NaN is the unset value for the double fields and Long.MIN_VALUE for the expiration
        // timestamp, so these setters clear the fields rather than set them.
        option.setStrikePrice(Double.NaN);
        option.setExpirationDate(Long.MIN_VALUE);
        leg.setRatio(Double.NaN);
        assertFalse(option.hasStrikePrice() || option.hasExpirationDate() || leg.hasRatio());

        // The legs list is stored by reference, and an empty list still counts as set.
        ObjectList<SyntheticLeg> empty = new ObjectList<>();
        synthetic.setLegs(empty);
        assertTrue(synthetic.hasLegs());
        assertSame(empty, synthetic.getLegs());
    }

    @Test
    void reuseClearsEveryFieldAndAllowsRefill() {
        MutableOptionUpdate option = option();
        MutableSyntheticUpdate synthetic = synthetic();
        MutableSyntheticLeg leg = leg("A", 1);
        option.reuse();
        synthetic.reuse();
        leg.reuse();
        assertFalse(has(option).contains(true));
        assertFalse(has(synthetic).contains(true));
        assertFalse(leg.hasSymbol() || leg.hasRatio());

        // A reused message can be filled again and then equals a freshly built one.
        assertEquals(option(), fill(option));
        assertEquals(synthetic(), fill(synthetic));
    }

    @Test
    void copyIsDeepAndCopyFromIsShallow() {
        MutableOptionUpdate option = option();
        MutableOptionUpdate optionCopy = option.copy();
        assertEquals(MutableOptionUpdate.class, optionCopy.getClass());
        assertEquals(option, optionCopy);
        assertInstanceOf(AsciiString.class, optionCopy.getUnderlying());
        assertInstanceOf(AsciiString.class, optionCopy.getName());
        ((MutableInstrumentAttribute) option.getAttributes().get(0)).setValue("200");
        assertEquals(option(), optionCopy);

        MutableSyntheticUpdate synthetic = synthetic();
        MutableSyntheticUpdate syntheticCopy = synthetic.copy();
        assertEquals(MutableSyntheticUpdate.class, syntheticCopy.getClass());
        assertEquals(synthetic, syntheticCopy);
        assertInstanceOf(AsciiString.class, syntheticCopy.getRule());
        assertInstanceOf(AsciiString.class, syntheticCopy.getLegs().get(0).getSymbol());
        ((MutableSyntheticLeg) synthetic.getLegs().get(1)).setRatio(3);
        assertEquals(synthetic(), syntheticCopy);

        // Copying an all-unset message must work and give an equal all-unset message.
        assertEquals(new MutableOptionUpdate(), new MutableOptionUpdate().copy());
        assertEquals(new MutableSyntheticUpdate(), new MutableSyntheticUpdate().copy());
        assertEquals(new MutableSyntheticLeg(), new MutableSyntheticLeg().copy());

        // copyFrom shares the source's objects, so the same-instance checks hold for text,
        // attributes and legs.
        MutableOptionUpdate optionShallow = new MutableOptionUpdate();
        optionShallow.copyFrom(option);
        assertSame(option.getUnderlying(), optionShallow.getUnderlying());
        assertSame(option.getName(), optionShallow.getName());
        assertSame(option.getAttributes(), optionShallow.getAttributes());
        MutableSyntheticUpdate syntheticShallow = new MutableSyntheticUpdate();
        syntheticShallow.copyFrom(synthetic);
        assertSame(synthetic.getRule(), syntheticShallow.getRule());
        assertSame(synthetic.getLegs(), syntheticShallow.getLegs());
        MutableSyntheticLeg legShallow = new MutableSyntheticLeg();
        legShallow.copyFrom(synthetic.getLegs().get(0));
        assertSame(synthetic.getLegs().get(0).getSymbol(), legShallow.getSymbol());
    }

    @Test
    void equalsComparesEveryFieldByValue() {
        // Replacing String values with AsciiString copies keeps both equality and the hash,
        // because text compares and hashes by content.
        MutableOptionUpdate ascii = option();
        ascii.setUnderlying(AsciiString.of("ACME"));
        ascii.setName(AsciiString.of(ascii.getName()));
        assertEquals(option(), ascii);
        assertEquals(option().hashCode(), ascii.hashCode());
        assertEquals(synthetic().hashCode(), synthetic().copy().hashCode());
        // A NaN strike is the unset value, so it equals a new message, and two NaN ratios compare
        // equal even though NaN != NaN for plain doubles.
        MutableOptionUpdate nanStrike = new MutableOptionUpdate();
        nanStrike.setStrikePrice(Double.NaN);
        assertEquals(new MutableOptionUpdate(), nanStrike);
        assertEquals(leg("A", Double.NaN), leg("A", Double.NaN));
        // Messages of different update types never compare equal, even with every field unset.
        assertNotEquals(new MutableOptionUpdate(), new MutableSyntheticUpdate());

        // Each change alters one base field of an otherwise full message, and every one must break
        // equality, so equals must cover all fourteen base fields for both subtypes.
        List<Consumer<MutableInstrumentUpdate>> baseChanges = List.of(m -> m.setName("X"),
            m -> m.setTimestamp(2), m -> m.setSymbol("X"), m -> m.setInstrumentType(InstrumentType.SYNTHETIC),
            m -> m.setTick(decimal(2, -2)), m -> m.setMultiplier(decimal(10, 0)), m -> m.setCurrency(USD + 1),
            m -> m.setExchange("X"), m -> m.setIssueDate(2), m -> m.setCalendar("X"), m -> m.setGateway("X"),
            m -> m.setBroker("X"), m -> m.setInactiveDate(2), m -> m.setAttributes(list(attribute("lot", "X"))));
        for (Consumer<MutableInstrumentUpdate> change : baseChanges) {
            MutableOptionUpdate option = option();
            MutableSyntheticUpdate synthetic = synthetic();
            change.accept(option);
            change.accept(synthetic);
            assertNotEquals(option(), option);
            assertNotEquals(synthetic(), synthetic);
        }
        List<Consumer<MutableOptionUpdate>> optionChanges = List.of(m -> m.setOptionType(OptionType.EUROPEAN),
            m -> m.setPutCall(OptionContractType.CALL), m -> m.setStrikePrice(42.6),
            m -> m.setOptionPeriodicity(OptionPeriodicity.DAILY), m -> m.setExpirationDate(2),
            m -> m.setUnderlying("X"));
        for (Consumer<MutableOptionUpdate> change : optionChanges) {
            MutableOptionUpdate option = option();
            change.accept(option);
            assertNotEquals(option(), option);
        }
        // Legs are compared element by element: changing one ratio or one symbol is enough for the
        // messages to differ.
        List<Consumer<MutableSyntheticUpdate>> syntheticChanges = List.of(m -> m.setRule("X"),
            m -> m.setLegs(list(leg("A", 1), leg("B", -3))), m -> m.setLegs(list(leg("A", 1), leg("X", -2))));
        for (Consumer<MutableSyntheticUpdate> change : syntheticChanges) {
            MutableSyntheticUpdate synthetic = synthetic();
            change.accept(synthetic);
            assertNotEquals(synthetic(), synthetic);
        }
    }

    @Test
    void decimalsCompareByNumberAndUnsetOnlyEqualsUnset() {
        // decimal(10, -3) is 10 scaled by -3, the same number 0.01 as decimal(1, -2) but with
        // other bits, and the messages must still compare equal.
        MutableOptionUpdate sameTick = option();
        sameTick.setTick(decimal(10, -3));
        assertEquals(option(), sameTick);
        MutableOptionUpdate zeroTick = new MutableOptionUpdate();
        // Zero is a real value, so a zero tick must differ from the unset tick.
        zeroTick.setTick(decimal(0, 0));
        assertNotEquals(new MutableOptionUpdate(), zeroTick);
    }

    @Test
    void printsSetFieldsAsJson() {
        // With nothing set, only the type tag is printed.
        assertEquals("{\"$type\":\"OptionUpdate\"}", new MutableOptionUpdate().toString());
        assertEquals("{\"$type\":\"SyntheticUpdate\"}", new MutableSyntheticUpdate().toString());
        assertEquals("{\"$type\":\"SyntheticLeg\"}", new MutableSyntheticLeg().toString());

        assertEquals("{\"$type\":\"OptionUpdate\",\"optionType\":\"AMERICAN\",\"putCall\":\"PUT\",\"strikePrice\":42.5"
            + ",\"optionPeriodicity\":\"MONTHLY\",\"expirationDate\":\"2026-12-18T09:30:00.000Z\",\"underlying\":\"ACME\""
            + BASE_JSON, option().toString());
        assertEquals("{\"$type\":\"SyntheticUpdate\",\"rule\":\"A-2*B\",\"legs\":[{\"$type\":\"SyntheticLeg\""
            + ",\"symbol\":\"A\",\"ratio\":1.0},{\"$type\":\"SyntheticLeg\",\"symbol\":\"B\",\"ratio\":-2.0}]"
            + BASE_JSON, synthetic().toString());

        // An empty but set legs list prints as [], while unset fields are left out.
        MutableSyntheticUpdate noLegs = new MutableSyntheticUpdate();
        noLegs.setLegs(new ObjectList<>());
        assertEquals("{\"$type\":\"SyntheticUpdate\",\"legs\":[]}", noLegs.toString());
    }
}
