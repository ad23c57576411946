/*
 * Builds a European call option update and a two-leg synthetic update with setters and prints each
 * as JSON text. It then checks that a deep copy equals the original, clears the option with reuse,
 * and prints it again with its fields unset.
 */
import lansaren.ember.message.smd.InstrumentType;
import lansaren.ember.message.smd.MutableOptionUpdate;
import lansaren.ember.message.smd.MutableSyntheticLeg;
import lansaren.ember.message.smd.MutableSyntheticUpdate;
import lansaren.ember.message.smd.OptionContractType;
import lansaren.ember.message.smd.OptionType;
import lansaren.ember.message.smd.SyntheticLeg;
import lansaren.util.collections.generated.ObjectList;

/**
 * Fills, prints, copies, compares and reuses security-metadata messages.
 * Run after the build: java -cp target/classes example/Example.java
 */
public class Example {
    public static void main(String[] args) {
        MutableOptionUpdate option = new MutableOptionUpdate();
        option.setOptionType(OptionType.EUROPEAN);
        option.setPutCall(OptionContractType.CALL);
        option.setStrikePrice(105.5);
        option.setExpirationDate(1797586200000L); // 2026-12-18T09:30:00.000Z
        option.setUnderlying("ACME");
        option.setSymbol("ACME 261218 C105.5");
        option.setInstrumentType(InstrumentType.OPTION);
        option.setTick((396L << 53) | 1); // decimal64 0.01: coefficient 1, exponent -2 (+398 bias)
        option.setCurrency(('U' << 16) | ('S' << 8) | 'D'); // alphanumeric "USD"
        System.out.println(option);

        // copy builds a new object whose text fields are AsciiString copies, so the equality
        // printed next compares content, not identity.
        MutableOptionUpdate copy = option.copy();
        System.out.println("copy equals original: " + copy.equals(option));

        // Legs go into an ObjectList typed by the read view SyntheticLeg, which is what setLegs
        // takes; the rule string set below is only stored and printed here.
        ObjectList<SyntheticLeg> legs = new ObjectList<>();
        legs.add(leg("ACME", 1));
        legs.add(leg("ACME 261218 C105.5", -2));
        MutableSyntheticUpdate synthetic = new MutableSyntheticUpdate();
        synthetic.setSymbol("ACME-SPREAD");
        synthetic.setInstrumentType(InstrumentType.SYNTHETIC);
        synthetic.setRule("1*ACME - 2*CALL");
        synthetic.setLegs(legs);
        System.out.println(synthetic);

        // reuse clears the fields in place, so the same object can be filled again without a new
        // allocation.
        option.reuse();
        System.out.println("after reuse: " + option);
    }

    /**
     * Returns a leg with symbol and ratio set; the int ratios passed above widen to double, so a
     * ratio of 1 prints as 1.0.
     */
    private static MutableSyntheticLeg leg(String symbol, double ratio) {
        MutableSyntheticLeg leg = new MutableSyntheticLeg();
        leg.setSymbol(symbol);
        leg.setRatio(ratio);
        return leg;
    }
}
