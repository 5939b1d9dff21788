package com.dortanex.travelagent;

import entity.Contact;
import entity.Person;
import entity.TravelAgent;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;
import javax.ejb.EJBException;
import javax.ejb.SessionContext;
import javax.persistence.EntityManager;
import javax.persistence.NonUniqueResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

/*
 * Creates a person for every travel agent whose contact does not have a person yet.
 * Each agent is processed in its own transaction.
 */
public class CreatePersonForTravelAgent
{

    Logger logger = Logger.getLogger(CreatePersonForTravelAgent.class.getName());
    @PersistenceContext
    EntityManager entityManager;
    @Resource
    private SessionContext sessionContext;

    /**
     * This runs once, after the entity manager and session context are injected, so the whole
     * backfill happens when the bean is created.
     */
    @PostConstruct
    private void createPersonForTravelAgent()
    {

        logger.info("Finding all agents");
        Query findAllAgents = entityManager.createNamedQuery("TravelAgent.findAll");
        List<TravelAgent> travelAgentList = findAllAgents.getResultList();

        // Both queries are built once and reused for every agent, with parameter 1 reset on each
        // pass.
        Query findContactByMemberId = entityManager.createNamedQuery("Contact.findByMemberId");
        Query findPersonByContactId = entityManager.createNamedQuery("Person.findByContactId");

        // There is one begin/commit pair per agent, so agents already handled stay committed if a
        // later agent fails.
        UserTransaction ut = sessionContext.getUserTransaction();
        try
        {
            logger.info("Looping over all agents");
            for (TravelAgent travelAgent : travelAgentList)
            {
                logger.info("Start the transaction");
                // Start the transaction
                ut.begin();

                logger.info("Adding the agent contact details to the person: "+travelAgent.getMember().getMember_id());
                //Getting the contact using the travel agent member id
                findContactByMemberId.setParameter(1, travelAgent.getMember().getMember_id());

                // getSingleResult throws when there is no matching contact or more than one. That
                // is only logged, so the agent is skipped and its empty transaction still commits.
                Contact agentContact = null;
                try
                {
                    //If an agent contact exists with that member id, get it
                    agentContact = (Contact) findContactByMemberId.getSingleResult();
                    logger.info("Agent Contact" + agentContact.getFname() + " found for this member id: " + travelAgent.getMember().getMember_id());
                }
                catch (Exception e)
                {
                    logger.log(Level.SEVERE, "No contact found for this agent");
                }

                //If the agent has a contact, then do the below operations
                if(agentContact != null)
                {
                    //if an agent contact exists, check the contact if exists a person with the id
                    // Get the persons by the the contact id
                    findPersonByContactId.setParameter(1, agentContact.getContact_id());
                    // Finding several persons counts as a person found. Any other failure in the
                    // lookup below leaves this null, and the code then treats the contact as having
                    // no person.
                    Person personContact = null;
                    boolean personFound = false;

                    try
                    {
                        logger.info("Looking up the person by contact id: " + agentContact.getContact_id());
                        personContact = (Person) findPersonByContactId.getSingleResult();
                        logger.info("Person contact found: " + personContact.getPersonalDetails().get(0).getFname());
                    }
                    catch (NonUniqueResultException e)
                    {
                        personFound = true;
                        logger.log(Level.WARNING, "More than one person found for this contact", e);
                    }
                    catch (Exception e)
                    {
                        logger.log(Level.SEVERE, "No person found for this contact");
                    }

                    if (personContact == null && !personFound)
                    {
                        // There are no persons for this contact and member id,
                        // Create a new person and assign them the contact
                        logger.info("Creating a new person for this agent");

                        // The new person's only personal detail is the agent's existing contact.
                        Person agentPerson = new Person();
                        agentPerson.getPersonalDetails().add(agentContact);

                        logger.info("Persisting the new agent person");
                        // The person is written when this agent's transaction commits.
                        entityManager.merge(agentPerson);

                        logger.info("Stopping the transaction");
                    }
                }

                // Commit the transaction
                ut.commit();

                logger.info("***********************************************************************************");
            }
        }
        catch (Exception ex)
        {
            /*
             * In case of an exception, roll back the
             * transaction
             */
            try
            {
                // Any failure ends the whole loop. The current agent's work is rolled back, and
                // the agents after it are not processed.
                if (ut.getStatus() != Status.STATUS_NO_TRANSACTION)
                {
                    ut.rollback();
                }
            }
            catch (SystemException syex)
            {
                logger.log(Level.SEVERE, "There was a problem creating a person for agent, the transaction has been rolled back, ", syex);
                // If the rollback itself fails, this exception is thrown, carrying the original
                // failure as its cause.
                ex.addSuppressed(syex);
                throw new EJBException("Rollback failed: " + syex.getMessage(), ex);
            }

            logger.log(Level.SEVERE, "There was a problem creating a person for agent, the transaction has been rolled back 1, ", ex);
            // Wrapping the failure in an EJBException makes the bean creation fail.
            throw new EJBException("Transaction failed: " + ex.getMessage());
        }
        logger.info("Finished");
    }
}
