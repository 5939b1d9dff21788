/*
 * Local EJB contract for listing countries, implemented by LocationServiceBean.
 */
package session.service;

import entity.Country;

import java.util.List;

import javax.ejb.Local;

@Local
public interface LocationServiceLocal {
    List<Country> getCountries() throws Exception;
}
