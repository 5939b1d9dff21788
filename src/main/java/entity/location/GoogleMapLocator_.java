/*
 * Static metamodel for GoogleMapLocator, which exposes its iframe and url strings as Criteria
 * attributes next to the inherited id.
 */
package entity.location;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value=GoogleMapLocator.class)
public abstract class GoogleMapLocator_ extends Locator_{
	public static volatile SingularAttribute<GoogleMapLocator, String> iframe;
	public static volatile SingularAttribute<GoogleMapLocator, String> url;

}
