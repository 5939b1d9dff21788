/*
 * Static metamodel for ServiceProvider, giving typed attribute handles for Criteria queries.
 */
package entity;

import entity.location.Location;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ServiceProvider.class)
public abstract class ServiceProvider_ {

	/**
	 * The JPA provider fills these at startup. Each name must match a ServiceProvider property, or
	 * its handle stays null.
	 */
	public static volatile SingularAttribute<ServiceProvider, Long> id;
	public static volatile SingularAttribute<ServiceProvider, String> uri;
	public static volatile SingularAttribute<ServiceProvider, Location> location;

}
