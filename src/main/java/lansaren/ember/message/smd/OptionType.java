/*
 * Option style values; their ordinal order affects MutableOptionUpdate hash codes.
 */
package lansaren.ember.message.smd;

public enum  OptionType
{

    AMERICAN,
    EUROPEAN,
    EXOTIC,
    BERMUDIAN,
    DIGITAL
}
