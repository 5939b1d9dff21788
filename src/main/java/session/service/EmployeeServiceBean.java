/*
 * Stateless local EJB that looks up Employee records and ends a person's employment at a company,
 * all through an injected EntityManager. The lookups run named queries with positional parameters.
 * markAsNoLongerEmployed first checks that the person and the company exist. It then sets every
 * employment record of that person whose company URL matches to NonEmployee, clears its staff code
 * and merges the person.
 */
package session.service;

import entity.Employee;
import entity.EmploymentType;
import entity.Merchants;
import entity.Person;

import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.naming.Context;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateless
@Local(EmployeeServiceLocal.class)

public class EmployeeServiceBean implements EmployeeServiceLocal {

    @PersistenceContext
    EntityManager entityManager;

    Context context = null;

    @Override
    public Employee getEmployee(Long id) throws Exception {        
       // Returns null when no employee has that id, as EntityManager.find does.
       return entityManager.find(Employee.class, id);
    }
    
    @Override
    public List<Employee> findEmployeeByMemberId(Long MemberId) {
        Query findEmployeeByMember= entityManager.createNamedQuery("Employee.findByMemberId").setParameter(1, MemberId);
      return findEmployeeByMember.getResultList();
    }

    /**
     * The email binds to position 1 and the company URL to position 2 of the named query.
     */
    public List<Employee> findEmployeeByEmailAndCompanyUrl(String emailAddress, String companyUrl) {
        return entityManager.createNamedQuery("Employee.findAllByPersonEmailAndCompanyUrl")
                .setParameter(1, emailAddress)
                .setParameter(2, companyUrl)
                .getResultList();
    }

    public boolean markAsNoLongerEmployed(Long personID, String companyUri) throws UnkownCompanyException, PersonDoesNotExistException {

        // A missing person is reported before the company lookup runs.
        Person person = entityManager.find(Person.class, personID);
        if (person == null) {
            throw new PersonDoesNotExistException("The person with ID " + personID + " does not exist.");
        }

        try {
            // This lookup only checks that the company exists, and no match becomes
            // UnkownCompanyException. More than one match raises NonUniqueResultException, which
            // is not caught here.
            Query findCOmpany = entityManager.createNamedQuery("Merchants.findByURI");
            findCOmpany.setParameter(1, companyUri);
            Merchants singleResult=(Merchants) findCOmpany.getSingleResult();
            
        } catch (NoResultException e) {
            throw new UnkownCompanyException("The company with URI " + companyUri + " does not exist.");
        }

        // was this member formerly an employee
        boolean success = false;
        for (Employee employee : person.getEmploymentDetails()) {
            // Compares the given URI with each employment's company URL and skips employments that
            // have no company.
            if ((employee.getCompany() != null) && companyUri.equals(employee.getCompany().getUrl())) {
                // found to link with current company
                // if Employee Type is null => 'member not an employee' should be saved, which is NonEmployee
                if (employee.getEmploymentType() == null || 
                        !employee.getEmploymentType().equals(EmploymentType.NonEmployee)) {
                    success = true;
                }
                
                employee.setEmploymentType(EmploymentType.NonEmployee);
                employee.setStaff_code(null);
            }
        }

        // The edits were made on the person's employment records and are saved by merging the
        // person.
        person = entityManager.merge(person);

        return success;
    }
    

}
