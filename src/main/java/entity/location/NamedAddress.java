/*
 * A Locator subtype that adds no state or behaviour of its own.
 */
package entity.location;

public class NamedAddress extends Locator {

	

}
