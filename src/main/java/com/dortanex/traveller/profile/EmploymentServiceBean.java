/*
 * Stateless EJB that implements EmploymentService over a container-injected JPA EntityManager.
 * Lookups run named queries with positional parameters. Employees are linked to bands through
 * separate EmployeeBandIndex rows, so creating a band persists the band and then an index row, and
 * finding bands walks the index rows and loads each band by its id. Updating reuses
 * findEmployeeBand and edits only the first band it returns.
 */
package com.dortanex.traveller.profile;

import entity.Employee;
import entity.EmployeeBand;
import entity.EmployeeBandIndex;
import entity.EmployeeBandLookup;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateless
public class EmploymentServiceBean implements EmploymentService {

	@PersistenceContext
	EntityManager entityManager;
	Logger logger = Logger.getLogger(EmploymentServiceBean.class.getName());

	@SuppressWarnings("unchecked")
	@Override
	public List<EmployeeBandLookup> searchEmployeeBandLookupByType(long companyId,
			int type) {
		Query query = entityManager
				.createNamedQuery("EmployeeBandLookup.findByType");
		// Positional parameters must match the named query: 1 is the company id and 2 is the type,
		// boxed as an Integer.
		query.setParameter(1, companyId);
		query.setParameter(2, Integer.valueOf(type));
		return query.getResultList();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<EmployeeBandLookup> searchEmployeeBandLookupByName(
			long companyId, int type, String name) {
		List<EmployeeBandLookup> response = new ArrayList<EmployeeBandLookup>();

		// Names shorter than two characters, including null and empty, return an empty list
		// without querying; for example "A" gives no results, while "Ab" runs the query.
		if (name == null || name.isEmpty() || name.length() < 2)
			return response;
		Query query = entityManager
				.createNamedQuery("EmployeeBandLookup.findByName");
		query.setParameter(1, companyId);
		query.setParameter(2, Integer.valueOf(type));
		// The name is bound as given, so any partial or wildcard matching depends on how the named
		// query uses parameter 3.
		query.setParameter(3, name);
		List<EmployeeBandLookup> lookup = query.getResultList();
		for (EmployeeBandLookup lookupItem : lookup) {
			// Entries whose value is null are dropped, so the result can be shorter than the query
			// result.
			if (lookupItem.getValue() != null)
				response.add(lookupItem);

		}
		return response;
	}

	@Override
	public void createEmployeeBand(Employee employee,
			EmployeeBand employeeBand) throws Exception {
		// The band is persisted before the index row is built, so getBandid below can read an id
		// that is assigned on persist.
		entityManager.persist(employeeBand);
		EmployeeBandIndex index = new EmployeeBandIndex();
		index.setEmployee_id(employee.getEmployee_id());
		index.setBandid(employeeBand.getBandid());
		entityManager.persist(index);

	}

	@Override
	public void updateEmployeeBand(Employee employee,
			EmployeeBand employeeBand) throws Exception {
		List<EmployeeBand> employeeBands = findEmployeeBand(employee);
		// Takes the first band that the index query returns; with no bands this throws
		// IndexOutOfBoundsException, and any further bands are left unchanged.
		EmployeeBand empBand = employeeBands.get(0);
		empBand.setBandcode(employeeBand.getBandcode());
		empBand.setJobfunction(employeeBand.getJobfunction());
		empBand.setJobposition(employeeBand.getJobposition());
		// empBand was loaded through find, so it is already managed and its changes are written at
		// flush; persist does not create a new row here.
		entityManager.persist(empBand);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<EmployeeBand> findEmployeeBand(Employee employee) {
		List<EmployeeBand> employeeBandResult = new ArrayList<EmployeeBand>();
		Query query = entityManager
				.createNamedQuery("EmployeeBandIndex.findByEmployeeId");
		query.setParameter(1, employee.getEmployee_id());
		List<EmployeeBandIndex> resultList = query.getResultList();
		for (EmployeeBandIndex bandIndex : resultList) {
			// One find per index row; when a band id matches no row, find returns null and that
			// null is added to the list.
			EmployeeBand band = entityManager.find(EmployeeBand.class,
					bandIndex.getBandid());
			employeeBandResult.add(band);
		}
		return employeeBandResult;
	}

	@Override
	public boolean isBlank(EmployeeBand employeeBand) {
		// True only when bandcode, jobfunction and jobposition are each null or an empty string.
		// For example, bandcode "" with jobposition "X" gives false, and a value made only of
		// spaces counts as non-blank.
		if ((employeeBand.getBandcode() == null || "".equals(employeeBand.getBandcode())) && (employeeBand.getJobfunction() == null || "".equals(employeeBand.getJobfunction())) && (employeeBand.getJobposition() == null || "".equals(employeeBand.getJobposition()))) {
			return true;
		}
		return false;
	}

}
