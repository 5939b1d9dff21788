package session.service.province;

import com.dortanex.administration.province.ProvinceNotFoundException;

import entity.Province;

import java.util.List;

import javax.ejb.Local;

/**
 * Local view of the province lookups used by other beans.
 */
@Local
public interface ProvinceServiceLocal {

	/**
	 * Finds all provinces within the context of the system's persistence unit.
	 * 
	 * @return {@link List} of {@link Province}
	 */
	List<Province> findAllProvinces();

	/**
	 * Finds the associated province by a province name.
	 * 
	 * @param name {@link String}
	 * @return {@link Province}
	 * @throws ProvinceNotFoundException
	 */
	Province findProvinceByName(String name) throws ProvinceNotFoundException;

}
