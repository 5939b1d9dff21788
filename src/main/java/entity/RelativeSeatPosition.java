/*
 * Fixed set of seat placements, stored by name in SeatConfiguration.
 */
package entity;

public enum RelativeSeatPosition
{
	AISLE,
	WINDOW,
	FRONT,
	REAR,
	EMERGENCY_EXIT
}
