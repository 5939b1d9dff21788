/*
 * Holds typed criteria handles for HotelItemDetail, filled by the persistence provider at startup;
 * fields shared with other item details are inherited from StatementItemDetail_.
 */
package entity.statement;

import entity.accommodation.Accommodation;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(HotelItemDetail.class)
public abstract class HotelItemDetail_ extends entity.statement.StatementItemDetail_
{
    public static volatile ListAttribute<HotelItemDetail, Accommodation> accommodations;

    public static volatile SingularAttribute<HotelItemDetail, String> reservationNumber;

}
