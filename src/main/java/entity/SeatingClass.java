/*
 * Cabin classes, stored by name in SeatClass.
 */
package entity;

public enum SeatingClass
{
	FIRST,
	BUSINESS,
	ECONOMY
}
