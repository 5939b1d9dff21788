/*
 * Static metamodel for Airlines, populated by the provider, exposing typed attributes for each
 * mapped property.
 */
package entity.flight;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Airlines.class)
public abstract class Airlines_ {

	public static volatile SingularAttribute<Airlines, String> flight_designator;
	public static volatile SingularAttribute<Airlines, Long> merchant_ID;
	public static volatile SingularAttribute<Airlines, String> name;
	public static volatile SingularAttribute<Airlines, Long> airlineID;
	public static volatile SingularAttribute<Airlines, String> ticketCode;
	public static volatile SingularAttribute<Airlines, Integer> payExpiryHours;

}
