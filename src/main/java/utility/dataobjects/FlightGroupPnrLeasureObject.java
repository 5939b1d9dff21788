/*
 * Adds no members to FlightGroupPnrObject and only provides a distinct type.
 */
package utility.dataobjects;

public class FlightGroupPnrLeasureObject
    extends FlightGroupPnrObject {
}
