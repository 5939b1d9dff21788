/*
 * Gives each travel agent's member an employee record when the member has none. It loads every
 * agent through a named query, looks up existing employees by the agent's member id, and for
 * members without one builds a permanent Employee tied to the agency's company. That employee is
 * then set on each person found for the same member id, and merging the person stores it with the
 * person.
 */
package migration.version3_8_5;

import entity.Employee;
import entity.EmploymentType;
import entity.Person;
import entity.TravelAgent;

import java.sql.Timestamp;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import javax.ejb.EJBException;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

/*
 This bean is used to add an employment details of a travel agent as an employee.
 */

@Stateless
public class TravelAgentToEmployeeMigrationImpl implements TravelAgentToEmployeeMigration{

    /**
     * Container-injected persistence context used by all three named queries and by the merge.
     */
    @PersistenceContext EntityManager entityManager;

    Logger logger = Logger.getLogger(TravelAgentToEmployeeMigrationImpl.class.getName());

    @Override
    public void createEmployeeDetailsForTravelAgents() {

        // Any exception, including a null member or agency on one agent, ends the loop there;
        // it is rethrown so the whole run fails and its transaction is rolled back.
        try{

            // The three queries are built once and reused for every agent; only positional
            // parameter 1 is reset on each pass, so each lookup uses the current agent's member
            // id.
            Query findAllTravelAgents = entityManager.createNamedQuery("TravelAgent.findAll");
            Query findEmployeeByMemberId = entityManager.createNamedQuery("Employee.findByMemberId");
            Query findPersonByMemberId = entityManager.createNamedQuery("Person.findByMemberId");

            List<TravelAgent> travelAgentList = findAllTravelAgents.getResultList();

            logger.info("Agent list size: "+ travelAgentList.size());

            for(TravelAgent travelAgent : travelAgentList){

                findEmployeeByMemberId.setParameter(1, travelAgent.getMember().getMember_id());

                List<Employee> employeeList = findEmployeeByMemberId.getResultList();

                // Agents whose member already has any employee row are skipped, so running the
                // migration again adds no duplicates.
                if(employeeList.size() == 0){ //Means this member has no employee details persisted yet

                    Employee employee = new Employee();

                    employee.setCompany( travelAgent.getTravelAgency().getCompany() );
                    employee.setCreated( new Timestamp(System.currentTimeMillis()) );
                    employee.setMember( travelAgent.getMember() );
                    // staff_code, theLob, department and departmentId are set to null explicitly;
                    // only company, creation time, member and employment type get values.
                    employee.setStaff_code(null);
                    employee.setTheLob(null);
                    employee.setDepartment(null);
                    employee.setDepartmentId(null);
                    employee.setEmploymentType( EmploymentType.Permanent );

                    findPersonByMemberId.setParameter( 1, travelAgent.getMember().getMember_id() );

                    List<Person> persons = findPersonByMemberId.getResultList();

                    // If no person has this member id, nothing is merged for this agent and the
                    // built Employee is never stored.
                    if(persons.size() > 0){

                        for(Person person : persons){

                            // A fresh set per person replaces that person's whole
                            // employment-details collection with only the new employee; every
                            // matching person gets the same Employee instance.
                            Set<Employee> employeeSet = new HashSet<>();
                            employeeSet.add( employee );

                            person.setEmploymentDetails( employeeSet );

                            logger.info( "Persisting the person_employee details with member id : " + travelAgent.getMember().getMember_id() );

                            //This will also persist the person_employee details
                            entityManager.merge( person );
                        }
                    }

                }else{
                    logger.info( "Employee details already exist" );
                }

                // Separator line marks the end of each agent's log output.
                logger.info( "**************************************************************************************" );
            }

        }catch (Exception e){
            // The stack trace is printed first, then EJBException carries the original exception
            // as its cause.
            e.printStackTrace();
            throw new EJBException(e);
        }
    }
}
