/*
 * A mutable summary bean for one trip. It gathers the trip's identity, company, traveller and
 * requester, dates, status, approval outcome, consultant assistance, cross-border details and SLA
 * expiry. Beyond plain accessors, it builds a URI from the trip id and decides from the status
 * whether the requester may still edit. Equality and hashing use only the trip id, so an instance
 * needs a trip id before it is compared or placed in a hash-based collection.
 */
package com.dortanex.requisition;

import com.dortanex.approval.Conclusion;
import com.dortanex.trip.TripStatusDTO;
import com.dortanex.trip.classification.CrossBorderStatus;

import dataTransferObject.approval.ApprovalSubmissionDTO;
import dataTransferObject.company.CompanyDTO;
import dataTransferObject.person.AgentDTO;
import dataTransferObject.person.PersonDTO;
import dataTransferObject.trip.RequestForConsultantAssistanceDTO;

import java.sql.Timestamp;
import java.util.Calendar;

/**
 *
 * Summary data transfer object for a single Trip.
 *
 */
public class TripSummaryDTO
{
    /**
     * The summary's identity: equals, hashCode and getUri all depend on it.
     */
    private Long tripId;
    private String orderNumber;
    private CompanyDTO company;
    
    /**
     * Null until set, like every other timestamp field here except newTrips.
     */
    private Timestamp tripStartDate = null;
    private Timestamp tripEndDate = null;
    
    private PersonDTO traveller;
    private Timestamp dateCreated = null;
    
    /**
     * Defaults to a fixed instant given in epoch milliseconds. Each new instance gets its own
     * Timestamp object holding that value.
     */
    private Timestamp newTrips = new Timestamp(1358694000000L);
    private TripStatusDTO tripStatus;
    /**
     * Null until an approval outcome is recorded.
     */
    private Conclusion approvalResult = null;
	private String approvalConclusionMessage = null;

	private String tripRequirementsUri;
	private RequestForConsultantAssistanceDTO consultantAssistance;
    private AgentDTO assignedTo;
    private PersonDTO requester;
	private String tripPurpose;
    
    private Timestamp lastUpdate;
    
    private ApprovalSubmissionDTO approvalSubmissionDTO;
    
    private CrossBorderStatus crossBorderStatus;
    private String specialInstructions;

    /**
     * Boxed, so besides true and false it can also hold null, which getCrossBorder then returns as
     * is.
     */
    private Boolean crossBorder;

    private Calendar slaExpiry;

    
    public Long getTripId()
    {
        return tripId;
    }
    
    public void setTripId(Long tripId) 
    {
        this.tripId = tripId;
    }
    
    public String getOrderNumber()
    {
        return orderNumber;
    }
    
    public void setOrderNumber(String orderNumber) 
    {
        this.orderNumber = orderNumber;
    }
    
    public PersonDTO getTraveller()
    {
        return traveller;
    }
    
    public void setTraveller(PersonDTO traveller) 
    {
        this.traveller = traveller;
    }
    
    public CompanyDTO getCompany() 
    {
        return company;
    }
    
    public void setCompany(CompanyDTO company) 
    {
        this.company = company;
    }
    
    public Timestamp getTripStartDate() 
    {
        return tripStartDate;
    }
    
    public void setTripStartDate(Timestamp tripStartDate) 
    {
        this.tripStartDate = tripStartDate;
    }
    
    public Timestamp getTripEndDate() 
    {
        return tripEndDate;
    }
    
    public void setTripEndDate(Timestamp tripEndDate) 
    {
        this.tripEndDate = tripEndDate;
    }
    
    public Timestamp getDateCreated() 
    {
        return dateCreated;
    }
    
    public void setDateCreated(Timestamp dateCreated) 
    {
        this.dateCreated = dateCreated;
    }
    
    
    public TripStatusDTO getTripStatus() 
    {
        return tripStatus;
    }
    
    public void setTripStatus(TripStatusDTO tripStatus) 
    {
        this.tripStatus = tripStatus;
    }
    
	public Conclusion getApprovalResult() {
		return approvalResult;
	}

	public void setApprovalResult(Conclusion approvalResult) {
		this.approvalResult = approvalResult;
	}

	/**
	 * Sometimes when you approve you may want to give more information than 
	 * PERMIT or REJECT
	 */
	public String getApprovalConclusionMessage() {
		return approvalConclusionMessage;
	}

	public void setApprovalConclusionMessage(String approvalConclusionMessage) {
		this.approvalConclusionMessage = approvalConclusionMessage;
	}

	public String getTripRequirementsUri() {
		return tripRequirementsUri;
	}

	public void setTripRequirementsUri(String tripRequirementsUri) {
		this.tripRequirementsUri = tripRequirementsUri;
	}

	public RequestForConsultantAssistanceDTO getConsultantAssistance() {
		return consultantAssistance;
	}

	public void setConsultantAssistance(RequestForConsultantAssistanceDTO consultantAssistance) {
		this.consultantAssistance = consultantAssistance;
	}

	public AgentDTO getAssignedTo() {
		return assignedTo;
	}

	public void setAssignedTo(AgentDTO assignedTo) {
		this.assignedTo = assignedTo;
	}

	public PersonDTO getRequester() {
		return requester;
	}

	public void setRequester(PersonDTO requester) {
		this.requester = requester;
	}
	
    public String getUri()
    {
        // The trip id is appended in decimal to a fixed base, so trip id 42 gives the base
        // followed by 42. Without a trip id, null is returned.
        if (tripId != null)
        {
            StringBuffer uri = new StringBuffer("http://www.tripco.example/trip/");
            uri.append(tripId);
            return uri.toString();
        }
        else
           return null;
    }
    
    
	public boolean isInRequestorEditableState() {
	    // Whether the person who created the trip can still make changes; a trip without a status is editable.
	    if(tripStatus != null){
	    	// True for UNSUBMITTED, DECLINED, ERROR or CANCELLED, and false for any other status.
	    	// The test uses equals, so it depends on TripStatusDTO's own equality.
	    	return tripStatus.equals(TripStatusDTO.UNSUBMITTED) ||
	    	       tripStatus.equals(TripStatusDTO.DECLINED) ||
	    	       tripStatus.equals(TripStatusDTO.ERROR) ||
	    	       tripStatus.equals(TripStatusDTO.CANCELLED);
	       
	    } else {
	        return true;
	    }
    }

	public String getTripPurpose() {
		return tripPurpose;
	}

	public void setTripPurpose(String tripPurpose) {
		this.tripPurpose = tripPurpose;
	}

    public Timestamp getLastUpdate() 
    {
        return lastUpdate;
    }

    public void setLastUpdate(Timestamp lastUpdate) 
    {
        this.lastUpdate = lastUpdate;
    }
    
    public ApprovalSubmissionDTO getApprovalSubmissionDTO() {
		return approvalSubmissionDTO;
	}

	public void setApprovalSubmissionDTO(ApprovalSubmissionDTO approvalSubmissionDTO) {
		this.approvalSubmissionDTO = approvalSubmissionDTO;
	}
	

	/**
	 * Returns the field's own Timestamp, so calling setTime on the result changes this instance
	 * too.
	 */
	public Timestamp getNewTrips() {
		return newTrips;
	}

	public void setNewTrips(Timestamp newTrips) {
		this.newTrips = newTrips;
	}

	public CrossBorderStatus getCrossBorderStatus() {
		return crossBorderStatus;
	}

	public void setCrossBorderStatus(CrossBorderStatus crossBorderStatus) {
		this.crossBorderStatus = crossBorderStatus;
	}

	public String getSpecialInstructions() {
		return specialInstructions;
	}

	public void setSpecialInstructions(String specialInstructions) {
		this.specialInstructions = specialInstructions;
	}


	public Boolean getCrossBorder() {
		return crossBorder;
	}

	public void setCrossBorder(Boolean crossBorder) {
		this.crossBorder = crossBorder;
	}

	
	public Calendar getSlaExpiry() {
		return slaExpiry;
	}

	public void setSlaExpiry(Calendar slaExpiry) {
		this.slaExpiry = slaExpiry;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// getClass is compared rather than using instanceof, so an instance of a subclass never
		// equals a plain TripSummaryDTO.
		if (o == null || getClass() != o.getClass())
			return false;

		TripSummaryDTO that = (TripSummaryDTO) o;

		// Only trip ids are compared, so two summaries of the same trip with differing other
		// fields are equal. A null trip id on this side throws NullPointerException, while a null
		// id on the other side just gives false.
		if (!tripId.equals(that.tripId))
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Consistent with equals because both use only tripId. A null trip id throws
		// NullPointerException here as well.
		return tripId.hashCode();
	}
}
