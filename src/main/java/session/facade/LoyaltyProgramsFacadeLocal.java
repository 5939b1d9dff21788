/*
 * Contract for listing loyalty programs, reading a per-company number and loading a person with
 * their programs; it carries no @Local annotation, the bean declares it instead.
 */
package session.facade;

import entity.LoyaltyProgram;
import entity.Person;

import java.util.List;

/**
 * Session facade interface for the LoyaltyPrograms bean.
 *
 */
public interface LoyaltyProgramsFacadeLocal {


    List<LoyaltyProgram> getLoyaltyPrograms() throws Exception;

    String getAvisWizardNumber(Long companyId) throws Exception;

    /**
     * The person id is passed as a String, not a Long.
     */
    Person getPersonForLoyaltyProgram(String personId) throws Exception;
}
