/*
 * JPA static metamodel for SeatNumber, exposing columnNo, seatNumerId and rowNo to Criteria
 * queries.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SeatNumber.class)
public abstract class SeatNumber_ {

	public static volatile SingularAttribute<SeatNumber, String> columnNo;
	public static volatile SingularAttribute<SeatNumber, Long> seatNumerId;
	public static volatile SingularAttribute<SeatNumber, String> rowNo;

}
