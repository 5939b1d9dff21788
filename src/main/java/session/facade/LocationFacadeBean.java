package session.facade;

import entity.Country;

import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

import session.service.LocationServiceLocal;

/**
 * The session facade that serves as an interface
 * between the client(s) and the location session beans.
 *
 */
@Stateless
@Local(LocationFacadeLocal.class)
public class LocationFacadeBean implements LocationFacadeLocal {

    @EJB
    LocationServiceLocal locationServiceBean;


    /**
     * The container creates instances through this public no-argument constructor.
     */
    public LocationFacadeBean() {
    }


    /**
     * It returns the list of the countries
     *
     * @return List<Country>
     * @throws Exception if the country details could not be retrieved
     */
    @Override
    public List<Country> getCountries() throws Exception {
        // Service exceptions reach the caller unchanged.
        return locationServiceBean.getCountries();
    }
}
