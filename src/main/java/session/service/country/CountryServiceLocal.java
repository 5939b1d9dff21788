/*
 * Local EJB contract for listing countries and fetching one by code, throwing a checked exception
 * when no country matches.
 */
package session.service.country;

import com.dortanex.administration.country.CountryNotFoundException;

import entity.Country;

import java.util.List;

import javax.ejb.Local;

@Local public interface CountryServiceLocal {

    List<Country> findAllCountries();

    Country findCountryByCode(String countryCode) throws CountryNotFoundException;
}
