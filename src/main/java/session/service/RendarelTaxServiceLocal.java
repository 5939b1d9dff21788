/*
 * Local EJB contract for airport tax lookup by airport code and booking and flight dates, and for
 * saving tax codes.
 */
package session.service;

import entity.RendarelTaxCode;

import java.math.BigDecimal;
import java.util.Date;

import javax.ejb.Local;

@Local
public interface RendarelTaxServiceLocal {
    BigDecimal getAirportTax(String airportCode, Date BookedDate, Date FlightDate);
    void saveTaxCode(RendarelTaxCode rendarelTaxCode);
}
