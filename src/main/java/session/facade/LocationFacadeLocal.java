/*
 * Local contract with one method that returns the list of countries.
 */
package session.facade;

import entity.Country;

import java.util.List;

import javax.ejb.Local;

@Local
public interface LocationFacadeLocal {

    List<Country> getCountries() throws Exception;

}
