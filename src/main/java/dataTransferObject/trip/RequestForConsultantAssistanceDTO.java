/*
 * Holds one request for consultant help: the consultant, the message each way, when the request
 * was made and closed, its status and its id. Every field is a plain getter and setter pair.
 * Nothing links closedAt to status, and nothing checks that closedAt falls after requestedAt.
 */
package dataTransferObject.trip;

import com.dortanex.requisition.consultantAssistance.RequestForConsultantAssistanceStatus;

import dataTransferObject.person.AgentDTO;

import java.util.Calendar;

public class RequestForConsultantAssistanceDTO
{
    private AgentDTO consultant;
    /**
     * The setters store the given Calendar objects directly, so changing a Calendar after passing
     * it in also changes the value held here.
     */
    private Calendar requestedAt;
    private Calendar closedAt;
    private String messageToConsultant;
    private String messageToRequester;
    private RequestForConsultantAssistanceStatus status;
    private Long id;

    public Calendar getRequestedAt()
    {
        return requestedAt;
    }

    public void setRequestedAt(Calendar requestedAt)
    {
        this.requestedAt = requestedAt;
    }

    public Calendar getClosedAt()
    {
        return closedAt;
    }

    public void setClosedAt(Calendar closedAt)
    {
        this.closedAt = closedAt;
    }

    public String getMessageToConsultant()
    {
        return messageToConsultant;
    }

    public void setMessageToConsultant(String messageToConsultant)
    {
        this.messageToConsultant = messageToConsultant;
    }

    public RequestForConsultantAssistanceStatus getStatus()
    {
        return status;
    }

    public void setStatus(RequestForConsultantAssistanceStatus status)
    {
        this.status = status;
    }

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public AgentDTO getConsultant()
    {
        return consultant;
    }

    public void setConsultant(AgentDTO consultant)
    {
        this.consultant = consultant;
    }

    public String getMessageToRequester()
    {
        return messageToRequester;
    }

    public void setMessageToRequester(String messageToRequester)
    {
        this.messageToRequester = messageToRequester;
    }
}
