/*
 * Stateless bean that copies each assistance-request entity into a new DTO, keeping list order,
 * and fills in the consultant by asking the injected travel agent service for that agent's DTO.
 * Only the id, the timestamps, the messages and the status are copied directly; the trip, the
 * requester and the agency are not carried over.
 */
package com.dortanex.requisition.consultantAssistance.utility;

import com.dortanex.requisition.consultantAssistance.RequestForConsultantAssistance;

import dataTransferObject.person.AgentDTO;
import dataTransferObject.trip.RequestForConsultantAssistanceDTO;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Stateless;
import javax.inject.Inject;

import session.service.NoSuchAgentException;
import session.service.TravelAgentServiceLocal;

@Stateless
public class ConsultantAssistanceUtilityImpl implements ConsultantAssistanceUtility {
    /**
     * The container injects the service, so the bean works only when it is obtained through
     * injection or lookup.
     */
    @Inject
    TravelAgentServiceLocal travelAgentServiceLocal;

    @Override
    public List<RequestForConsultantAssistanceDTO> mapRequestForConsultantAssistanceToDTO(List<RequestForConsultantAssistance> requestForConsultantAssistanceList) {
        List<RequestForConsultantAssistanceDTO> requestForConsultantAssistanceDTOs = new ArrayList<>();

        // A null list throws NullPointerException, and an empty list yields an empty result list.
        for (RequestForConsultantAssistance requestForConsultantAssistance : requestForConsultantAssistanceList) {
            RequestForConsultantAssistanceDTO requestForConsultantAssistanceDTO  = new RequestForConsultantAssistanceDTO();
            requestForConsultantAssistanceDTO.setId(requestForConsultantAssistance.getId());
            requestForConsultantAssistanceDTO.setClosedAt(requestForConsultantAssistance.getClosedAt());
            requestForConsultantAssistanceDTO.setRequestedAt(requestForConsultantAssistance.getRequestedAt());
            requestForConsultantAssistanceDTO.setMessageToConsultant(requestForConsultantAssistance.getMessageToConsultant());
            requestForConsultantAssistanceDTO.setStatus(requestForConsultantAssistance.getStatus());
            requestForConsultantAssistanceDTO.setMessageToRequester(requestForConsultantAssistance.getMessageToRequester());

            // When no consultant is assigned, the DTO's consultant stays unset rather than being
            // looked up.
            if (requestForConsultantAssistance.getConsultant() != null) {
                try {
                    AgentDTO agentDTO = travelAgentServiceLocal.getAgentDTOForAgent(requestForConsultantAssistance.getConsultant().getAgentID());
                    requestForConsultantAssistanceDTO.setConsultant(agentDTO);
                } catch (NoSuchAgentException e) {
                    // The checked lookup failure is rethrown unchecked, which aborts the whole
                    // mapping without returning a partial list, and the container treats it as a
                    // system exception that marks any container-managed transaction for rollback.
                    throw new RuntimeException("An attempt to retrieve travel agent with id " + requestForConsultantAssistance.getConsultant().getAgentID() + ", however the agent id does not exist in Tripnest.");
                }
            }
            requestForConsultantAssistanceDTOs.add(requestForConsultantAssistanceDTO);
        }
        return requestForConsultantAssistanceDTOs;
    }
}
