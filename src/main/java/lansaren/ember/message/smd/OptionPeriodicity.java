/*
 * Option periodicity values; their ordinals feed MutableOptionUpdate.hashCode.
 */
package lansaren.ember.message.smd;

public enum  OptionPeriodicity
{

    DAILY,
    WEEKLY,
    MONTHLY,
    QUARTERLY
}
