/*
 * Typed Criteria attributes for CarItemDetail. Extending StatementItemDetail_ exposes the parent's
 * attributes too, and the two ListAttribute fields are the ones to pass to root.join.
 */
package entity.statement;

import entity.OtherItems;
import entity.carRental.Carrental;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CarItemDetail.class)
public abstract class CarItemDetail_ extends StatementItemDetail_{
	
	public static volatile ListAttribute<CarItemDetail, Carrental> carRental;
	public static volatile SingularAttribute<CarItemDetail, String> rentalAgreementNumber;
	public static volatile ListAttribute<CarItemDetail, OtherItems> otherItems;
	
}
