/*
 * Local EJB contract for employee band data. It finds band lookup entries for a company and type,
 * optionally narrowed by name, creates or updates the band attached to an employee, lists an
 * employee's bands, and tests a band for emptiness. Create and update declare the broad Exception
 * type.
 */
package com.dortanex.traveller.profile;

import entity.Employee;
import entity.EmployeeBand;
import entity.EmployeeBandLookup;

import java.util.List;

import javax.ejb.Local;

@Local
public interface EmploymentService {

	public List<EmployeeBandLookup> searchEmployeeBandLookupByType(long companyId,
			int type);

	public List<EmployeeBandLookup> searchEmployeeBandLookupByName(long companyId,
			int type, String name);

	public void createEmployeeBand(Employee employee,
                                   EmployeeBand employeeBand) throws Exception;

	public void updateEmployeeBand(Employee employee,
                                   EmployeeBand employeeBand) throws Exception;

	public List<EmployeeBand> findEmployeeBand(Employee employee);

	public boolean isBlank(EmployeeBand employeeBand);

}
