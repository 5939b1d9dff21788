package session.facade;

import entity.LoyaltyProgram;
import entity.Person;
import entity.TravellerLoyaltyProgram;

import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import session.service.LoyaltyProgamsServiceLocal;

/**
 * The session facade that serves as an interface
 * between the client(s) and the LoyaltyPrograms session bean. 
 * 
 */

@Stateless
@Local(LoyaltyProgramsFacadeLocal.class)
public class LoyaltyProgramsFacadeBean implements LoyaltyProgramsFacadeLocal {
	
    @PersistenceContext
    EntityManager entityManager;
    
    @EJB
    LoyaltyProgamsServiceLocal loyaltyProgramsServiceBean;
    
	/**
	 * It gets all the loyalty programs available
	 * @throws Exception if the loyalty programs could not be retrieved
	 */
	@Override
	public List<LoyaltyProgram> getLoyaltyPrograms() throws Exception {
		return loyaltyProgramsServiceBean.getLoyaltyPrograms();
	}
	
	
	@Override
	public String getAvisWizardNumber(Long companyId) throws Exception {
		return loyaltyProgramsServiceBean.getAvisWizardNumber(companyId);
	}

	@Override
	public Person getPersonForLoyaltyProgram(String personId)
			throws Exception {
		
		Person person = null;
		try
		{
			// A null person is returned as null without loading anything.
			person = loyaltyProgramsServiceBean.getPersonForLoyaltyProgram(personId);
			
			// Iterating loads the person's loyalty programs before return, in case the collection
			// is lazily mapped.
			if(person != null)
			for(TravellerLoyaltyProgram program : person.getLoyaltyPrograms()){
				
			}
			
			
		
		}
		
		catch(Exception e)
		{
			// Any failure is printed and passed on to the caller.
			e.printStackTrace();
			throw e;
		}
		
		return person;
	}
}
