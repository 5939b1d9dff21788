/*
 * JPA static metamodel for AvisLocation: the persistence provider fills these attribute fields so
 * type-checked criteria queries can name its three string attributes and the Merchants relation.
 */
package entity.carRental;

import entity.Merchants;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(AvisLocation.class)
public abstract class AvisLocation_ {
	public static volatile SingularAttribute<AvisLocation, String> locationCode;
	public static volatile SingularAttribute<AvisLocation, String> regionCode;
	public static volatile SingularAttribute<AvisLocation, Merchants> merchant;
	public static volatile SingularAttribute<AvisLocation, String> locationName;

}
