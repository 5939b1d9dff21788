package dornefen.xml.parser.parseObjects.OTA;

/**
 * The Vehicle element provides relative information about the Vehicle being traveled.
 *
 *
 */

public class Vehicle {

    /**
     * Holds no state, so an instance carries nothing beyond its presence.
     */
    public Vehicle() {

    }
}
