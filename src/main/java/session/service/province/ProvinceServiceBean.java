package session.service.province;

import com.dortanex.administration.province.ProvinceNotFoundException;

import entity.Province;

import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

/**
 * Provides a way to retrieve Province information and associate it to location information.
 */
@Stateless
@Local(ProvinceServiceLocal.class)
public class ProvinceServiceBean implements ProvinceServiceLocal {

	/**
	 * Injected by the container; this bean has no setup of its own.
	 */
	@PersistenceContext
	EntityManager entityManager;

	/**
	 * Finds all of the provinces in the system's data store.
	 * 
	 * @return {@link List} of {@link Province}
	 */
	@Override
	public List<Province> findAllProvinces() {
		// The result may be empty but is never an exception when no provinces exist.
		return entityManager.createNamedQuery("Province.findAll", Province.class).getResultList();
	}

	/**
	 * Finds the associated province by name.
	 * 
	 * @param name {@link String}
	 * @return {@link Province}
	 * @throws ProvinceNotFoundException
	 */
	@Override
	public Province findProvinceByName(String name) throws ProvinceNotFoundException {
		// Runs the "Province.findByName" query with the name as positional parameter 1.
		Province province = null;
		try {
			// getSingleResult throws NonUniqueResultException, which is not caught, when more than
			// one province has this name.
			province = entityManager.createNamedQuery("Province.findByName", Province.class).setParameter(1, name).getSingleResult();
		} catch (NoResultException e) {
			// An unknown name becomes the checked ProvinceNotFoundException, so callers never
			// receive null.
			throw new ProvinceNotFoundException("Can not find province " + name);
		}
		return province;
	}

}
