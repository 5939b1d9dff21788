/*
 * Carries the ticketing details of a flight booking: the ticket number, type, dates, time limit,
 * and the airline and agent that issued it. Each field has a plain getter and setter, and nothing
 * checks one field against another.
 */
package dataTransferObject.flight;

import dataTransferObject.person.AgentDTO;

import entity.flight.TicketType;

public class FlightTicketDTO
{
    /**
     * ticketTimeLimit and ticketedDate are kept as text; no method here parses or validates them.
     */
    private String      ticketTimeLimit;
    private String      ticketNumber;
    private String      ticketedDate;
    private TicketType  ticketType;

    private AirlineDTO  ticketingAirline;
    private AgentDTO    ticketingAgent;
    /**
     * Starts as Boolean.FALSE, so getTicketed returns FALSE rather than null on a new object.
     * setTicketed can still store null, and a caller that unboxes that value would then throw
     * NullPointerException.
     */
    private Boolean     ticketed = Boolean.FALSE;

    public AirlineDTO getTicketingAirline()
    {
        return ticketingAirline;
    }

    public void setTicketingAirline(AirlineDTO ticketingAirline)
    {
        this.ticketingAirline = ticketingAirline;
    }

    public AgentDTO getTicketingAgent()
    {
        return ticketingAgent;
    }

    public void setTicketingAgent(AgentDTO ticketingAgent)
    {
        this.ticketingAgent = ticketingAgent;
    }

    public String getTicketedDate()
    {
        return ticketedDate;
    }

    public void setTicketedDate(String ticketedDate)
    {
        this.ticketedDate = ticketedDate;
    }

    public TicketType getTicketType()
    {
        return ticketType;
    }

    public void setTicketType(TicketType ticketType)
    {
        this.ticketType = ticketType;
    }

    public String getTicketTimeLimit()
    {
        return ticketTimeLimit;
    }

    public void setTicketTimeLimit(String ticketTimeLimit)
    {
        this.ticketTimeLimit = ticketTimeLimit;
    }

    public String getTicketNumber()
    {
        return ticketNumber;
    }

    public void setTicketNumber(String ticketNumber)
    {
        this.ticketNumber = ticketNumber;
    }

    public Boolean getTicketed()
    {
        return ticketed;
    }

    public void setTicketed(Boolean ticketed)
    {
        this.ticketed = ticketed;
    }
}
