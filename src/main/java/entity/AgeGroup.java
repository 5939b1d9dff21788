/*
 * Lists the three age categories: adult, child and infant.
 */
package entity;

public enum AgeGroup
{
    ADULT, CHILD, INFANT;
}
