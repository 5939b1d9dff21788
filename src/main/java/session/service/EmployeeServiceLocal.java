package session.service;

import entity.Employee;

import java.util.List;

import javax.ejb.Local;

@Local
public interface EmployeeServiceLocal {

    Employee getEmployee(Long employeeId) throws Exception;

    /**
     * Empty list when the member has no employee records.
     */
    List<Employee> findEmployeeByMemberId(Long MemberId);

    /**
     * All employee records whose person has this email address at the company with this URL. The
     * list is empty when there are none.
     */
    List<Employee> findEmployeeByEmailAndCompanyUrl(String emailAddress, String companyUrl);
    
    /**
     * This method sets the employee details of a person object to "no longer employed"
     * 
     * @param personId The ID of the person that was formerly employed at the company
     * @param companyUri The URI of the company they would have been employed at
     * @return boolean - true if a member was formerly employed by this company otherwise false
     * @throws UnkownCompanyException thrown if the company specified is invalid
     * @throws PersonDoesNotExistException thrown if the member does not exist
     */
    boolean markAsNoLongerEmployed(Long personId, String companyUri) throws UnkownCompanyException, PersonDoesNotExistException;

}
