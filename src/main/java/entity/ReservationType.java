/*
 * Two reservation channel kinds, LCC and GDS.
 */
package entity;

public enum ReservationType
{
    LCC, GDS;
}
