/*
 * Local EJB contract for turning assistance-request entities into DTOs; callers inject it and the
 * container supplies the implementation.
 */
package com.dortanex.requisition.consultantAssistance.utility;

import com.dortanex.requisition.consultantAssistance.RequestForConsultantAssistance;

import dataTransferObject.trip.RequestForConsultantAssistanceDTO;

import java.util.List;

import javax.ejb.Local;

@Local
public interface ConsultantAssistanceUtility {
    List<RequestForConsultantAssistanceDTO> mapRequestForConsultantAssistanceToDTO(List<RequestForConsultantAssistance> requestForConsultantAssistanceList);
}
