/*
 * Static metamodel for Airport, filled by the provider, with typed attributes for code, name,
 * description, country fields and the coordinates.
 */
package entity.flight;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Airport.class)
public abstract class Airport_ {

	public static volatile SingularAttribute<Airport, String> countryName;
	public static volatile SingularAttribute<Airport, String> airportDescription;
	public static volatile SingularAttribute<Airport, String> airportName;
	public static volatile SingularAttribute<Airport, String> airportCode;
	public static volatile SingularAttribute<Airport, String> countryCode;
	public static volatile SingularAttribute<Airport, Double> longitude;
	public static volatile SingularAttribute<Airport, Double> latitude;

}
