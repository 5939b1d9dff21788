/*
 * Stateless session bean that reads and changes a traveller's VIP record. getVipStatus loads the
 * Person through a named query and turns its VIP entity, or the lack of one, into a response.
 * updateVip first calls getVipStatus, which also rejects unknown travellers. It then loads the
 * same Person with entityManager.find and picks a branch from the stored flag and the requested
 * flag. createVip only builds a new VipTravellerEntity from the request and returns it without
 * using the EntityManager.
 */
package com.dortanex.vipTraveller;

import com.dortanex.transIT.tools.clock.ClockFactory;

import entity.Person;

import java.util.Objects;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.log4j.Logger;

import session.service.TravelAgentServiceLocal;

import utility.person.URIManager;

@Stateless
public class VipTravellerImpl implements VipTraveller{

    Logger logger = Logger.getLogger(VipTravellerImpl.class);

    /**
     * Container-managed persistence context. Entities read through it stay managed for the
     * transaction, so the setter calls in updateVip are written at commit without a merge call.
     */
    @PersistenceContext
    EntityManager entityManager;

    @EJB
    TravelAgentServiceLocal travelAgentServiceLocal;


    /**
     * Copies the reason, acting person and flag from the request and stamps the current time. The
     * travellerUri is not read and no lookup happens, so TravellerDoesntExistException is never
     * thrown here.
     */
    public VipTravellerResponse createVip(VipTravellerRequest vipTravellerRequest) throws TravellerDoesntExistException{
        VipTravellerResponse vipTravellerResponse = new VipTravellerResponse();
        VipTravellerEntity vipTravellerEntity = new VipTravellerEntity();

        vipTravellerEntity.setReason(vipTravellerRequest.getReason());
        vipTravellerEntity.setActionedDate(ClockFactory.getClock().getNow(XMLGregorianCalendar.class).toGregorianCalendar().getTime());
        vipTravellerEntity.setActionedPerson(vipTravellerRequest.getActionedPerson());
        vipTravellerEntity.setVipStatus(vipTravellerRequest.isVipStatus());

        vipTravellerResponse.setVipTravellerEntity(vipTravellerEntity);
        return vipTravellerResponse;
    }

    /**
     * The stored flag and the requested flag give four cases. VIP to not VIP and not VIP to VIP
     * rewrite every field. VIP to VIP records only a changed reason. Not VIP to not VIP changes
     * nothing.
     */
    public VipTravellerResponse updateVip(VipTravellerRequest vipTravellerRequest) throws TravellerDoesntExistException{

        // The current status is read first. getVipStatus throws TravellerDoesntExistException when
        // no Person matches the URI.
        boolean vipStatus = this.getVipStatus(new GetVipStatusRequest(vipTravellerRequest.getTravellerUri())).getVip();
        // Stays null when no branch builds a response, for example stored false with requested
        // false, so callers must handle a null result.
        VipTravellerResponse vipTravellerResponse = null;

        // A primary-key lookup returns a managed Person, so the setter calls below are written
        // back; if the named query found nothing, getVipStatus has already thrown.
        Person traveller = entityManager.find(Person.class,URIManager.getPersonIdFromPersonURI(vipTravellerRequest.getTravellerUri()));

        if (vipStatus) {
            // Demotion: the record's time, acting person and reason are overwritten with this
            // action's values, and the flag becomes false.
            if (!vipTravellerRequest.isVipStatus()) {
                if (traveller != null && traveller.getVip() != null) {
                    traveller.getVip().setActionedDate(ClockFactory.getClock().getNow(XMLGregorianCalendar.class).toGregorianCalendar().getTime());
                    traveller.getVip().setActionedPerson(vipTravellerRequest.getActionedPerson());
                    traveller.getVip().setReason(vipTravellerRequest.getReason());
                    traveller.getVip().setVipStatus(vipTravellerRequest.isVipStatus());

                    vipTravellerResponse = new VipTravellerResponse();
                    vipTravellerResponse.setVipTravellerEntity(traveller.getVip());
                }
            } else {
                // A response is always created in this branch, but it wraps no entity if the
                // traveller has no VIP record.
                vipTravellerResponse = new VipTravellerResponse();
                if (traveller.getVip() != null) {
                    // Still a VIP: only a changed reason is recorded as a new action
                    if (!Objects.equals(vipTravellerRequest.getReason(), traveller.getVip().getReason())) {
                        // Objects.equals treats two null reasons as equal, so a request with a
                        // null reason leaves a null stored reason, and its actioned date and
                        // person, unchanged.
                        traveller.getVip().setReason(vipTravellerRequest.getReason());
                        traveller.getVip().setActionedDate(ClockFactory.getClock().getNow(XMLGregorianCalendar.class).toGregorianCalendar().getTime());
                        traveller.getVip().setActionedPerson(vipTravellerRequest.getActionedPerson());
                    }
                    vipTravellerResponse.setVipTravellerEntity(traveller.getVip());
                }
            }
        }else{
            if (vipTravellerRequest.isVipStatus()) {
                // A record can exist with a false flag after a demotion; it is reused and
                // overwritten rather than replaced.
                if (traveller.getVip() != null) {
                    traveller.getVip().setActionedDate(ClockFactory.getClock().getNow(XMLGregorianCalendar.class).toGregorianCalendar().getTime());
                    traveller.getVip().setActionedPerson(vipTravellerRequest.getActionedPerson());
                    traveller.getVip().setReason(vipTravellerRequest.getReason());
                    traveller.getVip().setVipStatus(vipTravellerRequest.isVipStatus());

                    vipTravellerResponse = new VipTravellerResponse();
                    vipTravellerResponse.setVipTravellerEntity(traveller.getVip());
                } else {
                    // The new entity is attached to the managed traveller, whose cascade saves it.
                    VipTravellerEntity vipTravellerEntity = new VipTravellerEntity();

                    vipTravellerEntity.setReason(vipTravellerRequest.getReason());
                    vipTravellerEntity.setActionedDate(ClockFactory.getClock().getNow(XMLGregorianCalendar.class).toGregorianCalendar().getTime());
                    vipTravellerEntity.setActionedPerson(vipTravellerRequest.getActionedPerson());
                    vipTravellerEntity.setVipStatus(vipTravellerRequest.isVipStatus());
                    traveller.setVip(vipTravellerEntity);

                    vipTravellerResponse = new VipTravellerResponse();
                    vipTravellerResponse.setVipTravellerEntity(vipTravellerEntity);

                }
            }
        }
        return vipTravellerResponse;
    }

    /**
     * Reports the stored flag and reason. A traveller with no VIP record reads as not VIP with a
     * null reason. TravellerDoesntExistException is thrown when no Person matches the URI.
     */
    public GetVipStatusResponse getVipStatus(GetVipStatusRequest getVipStatusRequest) throws TravellerDoesntExistException {

        GetVipStatusResponse getVipStatusResponse;

        Query getVipStatusFromPersonQuery = this.entityManager.createNamedQuery("Person.findByPersonId");
        getVipStatusFromPersonQuery.setParameter(1,URIManager.getPersonIdFromPersonURI(getVipStatusRequest.getTravellerUri()));

        Person traveller;
        try {
            // getSingleResult raises NoResultException for zero rows, which is mapped to
            // TravellerDoesntExistException below; more than one row raises
            // NonUniqueResultException, which propagates unchanged.
            traveller = (Person)getVipStatusFromPersonQuery.getSingleResult();
        } catch (NoResultException e) {
            throw new TravellerDoesntExistException();
        }

        if (traveller.getVip() != null) {
            getVipStatusResponse = new GetVipStatusResponse(getVipStatusRequest.getTravellerUri(), traveller.getVip().isVipStatus(), traveller.getVip().getReason());
        } else {

            getVipStatusResponse = new GetVipStatusResponse(getVipStatusRequest.getTravellerUri(),false,null);
        }


        return getVipStatusResponse;

    }
}
