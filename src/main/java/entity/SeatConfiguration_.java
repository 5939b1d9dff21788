/*
 * JPA static metamodel for SeatConfiguration, covering its id, its position and its two linked
 * entities.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SeatConfiguration.class)
public abstract class SeatConfiguration_ {

	public static volatile SingularAttribute<SeatConfiguration, RelativeSeatPosition> relativeSeatPosition;
	public static volatile SingularAttribute<SeatConfiguration, SeatNumber> seatNumber;
	public static volatile SingularAttribute<SeatConfiguration, SeatClass> seatClass;
	public static volatile SingularAttribute<SeatConfiguration, Long> seatConfigurationId;

}
