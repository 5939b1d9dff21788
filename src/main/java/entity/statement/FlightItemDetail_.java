/*
 * Holds typed attribute handles for criteria queries over FlightItemDetail; the persistence
 * provider fills these static fields when the persistence unit starts, and inherited attributes
 * come through StatementItemDetail_.
 */
package entity.statement;

import entity.flight.FlightFare;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(FlightItemDetail.class)
public abstract class FlightItemDetail_ extends entity.statement.StatementItemDetail_
{
    public static volatile SingularAttribute<FlightItemDetail, String> reservationNumber;

    public static volatile SingularAttribute<FlightItemDetail, String> passengerName;

    public static volatile SingularAttribute<FlightItemDetail, String> ticketNumber;

    public static volatile SingularAttribute<FlightItemDetail, String> ticketCode;

    /**
     * A list handle, so queries join through it to reach each fare.
     */
    public static volatile ListAttribute<FlightItemDetail, FlightFare> flightFare;
    
}
