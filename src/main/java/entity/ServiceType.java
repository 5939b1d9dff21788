/*
 * Kinds of travel service: FLIGHT, CAR, HOTEL or OTHER.
 */
package entity;

public enum ServiceType
{
    FLIGHT, CAR, HOTEL, OTHER
}
