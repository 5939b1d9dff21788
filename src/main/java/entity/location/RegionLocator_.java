/*
 * Static metamodel for RegionLocator. gpsLocators is a ListAttribute because the property is a
 * List, while name and uri are single-valued. The provider assigns all three at startup.
 */
package entity.location;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(RegionLocator.class)
public abstract class RegionLocator_ {
	 /**
     * @see RegionLocator#name 
     */
    public static volatile SingularAttribute<RegionLocator, String> name;
    /**
     * @see RegionLocator#gpsLocators
     */
    public static volatile ListAttribute<RegionLocator, GPSLocator> gpsLocators;
    /**
     * @see RegionLocator#uri 
     */
    public static volatile SingularAttribute<RegionLocator, String> uri;

}
