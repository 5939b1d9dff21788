package dornefen.xml.parser.parseObjects.OTA;

/**
 * The Ticketing element defines information regarding any ticketing that has been already created for the traveler
 * or that is being requested to be generated for the traveler.
 */


public class Ticketing {

    /**
     * All fields are plain strings stored as given. No format check is made on the ticket number,
     * carrier or ticket type.
     */
    private String eTicketNumber=null;//the eTicketNumber associated with this traveler
    private String platingCarrier=null;
    private String TicketType=null;
    private String TicketAdvisory=null;


    public Ticketing() {

    }


    public String getETicketNumber() {
        return eTicketNumber;
    }

    public  String getPlatingCarrier() {
        return platingCarrier;
    }

    public String getTicketAdvisory() {
        return TicketAdvisory;
    }

    public  String getTicketType() {
        return TicketType;
    }

    public void setETicketNumber(String eTicketNumber) {
        this.eTicketNumber = eTicketNumber;
    }

    public void setPlatingCarrier(String platingCarrier) {
        this.platingCarrier = platingCarrier;
    }

    public void setTicketAdvisory(String ticketAdvisory) {
        TicketAdvisory = ticketAdvisory;
    }

    public void setTicketType(String ticketType) {
        TicketType = ticketType;
    }
}
