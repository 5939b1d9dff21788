/*
 * Labels a flight as local or international; these are its only two values.
 */
package entity.flight;

public enum FlightType {
    LOCAL,
    INTERNATIONAL
}
