/*
 * Persists one approval submission for a trip's requirements: when it was requested and concluded,
 * the outcome and its message, the booking confirmations made automatically, and the request XML
 * as raw bytes. The mapping annotations sit on the getters, so JPA uses property access and reads
 * and writes state through the getter and setter pairs. The three named queries find submissions
 * by trip requirements URI or by approval request id, and compareTo gives a natural order by
 * requested date.
 */
package com.dortanex.approval.entity;

import com.dortanex.approval.Conclusion;

import entity.SupplierBookingConfirmation;
import entity.tripRequirements.TripRequirements;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity(name = "ApprovalSubmission")
@NamedQueries({
    // Each query takes one positional parameter, bound with setParameter(1, ...).
    // findLatestForTrip sorts newest first, so the latest submission for a URI is the first
    // result, while findRequestByTripRequirements returns its matches in no set order.
    @NamedQuery(name = "ApprovalSubmission.findRequestByTripRequirements", query = "select o from ApprovalSubmission o where o.tripRequirements.uri = ?1"),
    @NamedQuery(name = "ApprovalSubmission.findLatestForTrip", query = "select o from ApprovalSubmission o where o.tripRequirements.uri = ?1 order by o.requestedDate desc"),
    @NamedQuery(name = "ApprovalSubmission.findByApprovalRequestId", query = "select o from ApprovalSubmission o where o.approvalRequestId = ?1")})
public class ApprovalSubmission implements Comparable<ApprovalSubmission>, Cloneable
{
    // The value comes from the approvalsubmission_ids sequence, and allocationSize 1 means one
    // sequence call per new row, with no ids reserved in blocks.
    private long id;
    private TripRequirements tripRequirements;
    private Date requestedDate;
    private Date conclusionDate;
    private String approvalRequestId;
    private Conclusion conclusion;
    private String conclusionMessage;
    private Long reSubmissionOf;
    private String modifyAble;
 
    // Starts as an empty list so a new instance never returns null here, though the setter can
    // still replace it with null or with a list the provider supplies.
    private List<SupplierBookingConfirmation> automaticallyBookedServices = new ArrayList<SupplierBookingConfirmation>();

    // Has no annotation, so it maps as a basic column holding the bytes as given.
    private byte[] approvalRequestXml;

    @Id
    @SequenceGenerator(allocationSize = 1, name = "approvalsubmission_sequence", sequenceName="approvalsubmission_ids")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "approvalsubmission_sequence")
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    // Only refresh cascades, so persisting, merging or removing a submission does not touch the
    // TripRequirements row, which must be managed on its own. The foreign key column is named
    // requested.
    @OneToOne(cascade = CascadeType.REFRESH, targetEntity = TripRequirements.class)
    @JoinColumn(name = "requested")
    public TripRequirements getTripRequirements() {
        return tripRequirements;
    }

    public void setTripRequirements(TripRequirements tripRequirements) {
        this.tripRequirements = tripRequirements;
    }

    // TIMESTAMP keeps the time of day, which the ordering in findLatestForTrip and compareTo
    // relies on to separate submissions made on the same day.
    @Temporal(TemporalType.TIMESTAMP)
    public Date getRequestedDate() {
        return this.requestedDate;
    }

    public void setRequestedDate(Date requestedDate) {
        this.requestedDate = requestedDate;
    }

    public String getApprovalRequestId() {
        return approvalRequestId;
    }

    public void setApprovalRequestId(String approvalRequestId) {
        this.approvalRequestId = approvalRequestId;
    }
    
    public String getConclusionMessage() {
        return conclusionMessage;
    }

    public void setConclusionMessage(String conclusionMessage) {
        this.conclusionMessage = conclusionMessage;
    }

    // Stored as the constant's name, so renaming a Conclusion constant leaves existing rows
    // unreadable, while reordering the constants does not affect them.
    @Enumerated(EnumType.STRING)
    public Conclusion getConclusion() {
        return conclusion;
    }

    public void setConclusion(Conclusion conclusion)
    {
        this.conclusion = conclusion;
    }

    public Long getReSubmissionOf() {
        return this.reSubmissionOf;
    }

    public void setReSubmissionOf(Long reSubmissionOf) {
        this.reSubmissionOf = reSubmissionOf;
    }
    
    public String getModifyAble() {
        return this.modifyAble;
    }

    public void setModifyAble(String modifyAble) {
        this.modifyAble = modifyAble;
    }
        
    @Temporal(TemporalType.TIMESTAMP)
    public Date getConclusionDate() {
        return conclusionDate;
    }

    public void setConclusionDate(Date conclusionDate) {
        this.conclusionDate = conclusionDate;
    }

    // As with the trip requirements, only refresh cascades, so confirmations must already be
    // persisted before they are linked here.
    @OneToMany(cascade = CascadeType.REFRESH)
    public List<SupplierBookingConfirmation> getAutomaticallyBookedServices() {
        return automaticallyBookedServices;
    }

    public void setAutomaticallyBookedServices(
            List<SupplierBookingConfirmation> automaticallyBookedServices) {
        this.automaticallyBookedServices = automaticallyBookedServices;
    }

    public byte[] getApprovalRequestXml() {
        return approvalRequestXml;
    }

    public void setApprovalRequestXml(byte[] approvalRequestXml) {
        this.approvalRequestXml = approvalRequestXml;
    }

    // Orders by requested date, oldest first. Long.signum reduces the millisecond difference to
    // -1, 0 or 1. A submission without a requested date sorts before one that has it, and two
    // without one compare equal. Any other exception returns -1.
    @Override
	public int compareTo(ApprovalSubmission o) {
		try{
		if (getRequestedDate() == null || o.getRequestedDate() == null) {
			if (getRequestedDate() == o.getRequestedDate()) {
				return 0;
			}
			return getRequestedDate() == null ? -1 : 1;
		}
		Long result = new Long(getRequestedDate().getTime()) - new Long(o.getRequestedDate().getTime());
		return Long.signum(result);
		}catch(Exception e){
			return 		-1;
		}

	}
}
