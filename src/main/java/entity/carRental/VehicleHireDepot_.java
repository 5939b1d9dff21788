/*
 * Static metamodel for type-safe criteria queries on VehicleHireDepot; the persistence provider
 * fills these fields at startup, and each field name must match a property of the entity.
 */
package entity.carRental;

import entity.Merchants;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VehicleHireDepot.class)
public abstract class VehicleHireDepot_ {

	public static volatile SingularAttribute<VehicleHireDepot, String> locationCode;
	public static volatile SingularAttribute<VehicleHireDepot, String> regionCode;
	public static volatile SingularAttribute<VehicleHireDepot, Merchants> merchant;
	public static volatile SingularAttribute<VehicleHireDepot, String> locationName;

}
