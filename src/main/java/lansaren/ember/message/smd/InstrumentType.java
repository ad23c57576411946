package lansaren.ember.message.smd;

/**
 * Kind of instrument an update describes. The ordinal is hashed, so new values belong at the end.
 */
public enum  InstrumentType
{

    OPTION,
    SYNTHETIC
}
