/*
 * Local contract for loyalty data: the program list, a company's wizard number by company id, and
 * a person found from a string id.
 */
package session.service;

import entity.LoyaltyProgram;
import entity.Person;

import java.util.List;

import javax.ejb.Local;

@Local
public interface LoyaltyProgamsServiceLocal {

    public List<LoyaltyProgram> getLoyaltyPrograms() throws Exception;

    public String getAvisWizardNumber(Long companyId) throws Exception;

    public Person getPersonForLoyaltyProgram(String personId) throws Exception;
}
