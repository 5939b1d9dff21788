/*
 * Static metamodel for GPSLocator, which adds typed latitude and longitude handles to the id
 * inherited from Locator_; the provider fills these at startup.
 */
package entity.location;

import java.math.BigDecimal;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value=GPSLocator.class)
public abstract class GPSLocator_ extends Locator_ {
	public static volatile SingularAttribute<GPSLocator, BigDecimal> longitude;
	public static volatile SingularAttribute<GPSLocator, BigDecimal> latitude;

}
