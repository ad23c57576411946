/*
 * Put or call side of an option; MutableOptionUpdate hashes its ordinal.
 */
package lansaren.ember.message.smd;

public enum  OptionContractType
{

    PUT,
    CALL
}
