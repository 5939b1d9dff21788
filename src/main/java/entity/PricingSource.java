/*
 * A pricing source with two values, PRIVATE or PUBLIC; the code shown never reads or stores it.
 */
package entity;

public enum PricingSource {
    PRIVATE, PUBLIC
}
