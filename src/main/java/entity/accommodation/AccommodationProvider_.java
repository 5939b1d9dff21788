/*
 * JPA static metamodel for AccommodationProvider, giving Criteria API queries a typed path to its
 * hotel attribute.
 */
package entity.accommodation;

import entity.ServiceProvider_;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel (AccommodationProvider.class)
public abstract class AccommodationProvider_ extends ServiceProvider_ {
		public static volatile SingularAttribute<AccommodationProvider, Hotel> hotel;

}
