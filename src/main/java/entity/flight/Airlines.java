/*
 * Maps an airline with a sequence id, a name, a flight designator, a merchant id, payment expiry
 * hours and a ticket code. The named queries find airlines by name, by name pattern, by
 * designator, by id or by ticket code. Each query selects by entity name Airlines, and toString
 * prints every field for logging.
 */
package entity.flight;

import javax.persistence.Basic;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;

@Entity(name="Airlines")
@NamedQueries({
	// findByName, findByNameLike and findByFlightCode lower only the column, so the caller must
	// pass lowercase: binding "AB" to findByFlightCode never matches, while "ab" matches a stored
	// "AB". findByIATACode is case-sensitive, and for findByNameLike the caller supplies wildcards
	// such as "%air%".
	@NamedQuery(name=Airlines.findByName, query="select object(o) from Airlines o where lower(o.name)  = ?1"),
	@NamedQuery(name=Airlines.findByNameLike, query="select object(o) from Airlines o where lower(o.name) like ?1"),
	@NamedQuery(name=Airlines.findByFlightCode, query="select object(o) from Airlines o where lower(o.flight_designator) = ?1"),
	@NamedQuery(name=Airlines.findByIATACode, query="select object(o) from Airlines o where o.flight_designator = ?1"),
	@NamedQuery(name=Airlines.findByAirlineID, query="select object(o) from Airlines o where  o.airlineID = ?1"),
	@NamedQuery(name=Airlines.findByTicketCode, query="select object(o) from Airlines o where o.ticketCode = :ticketCode")
	}
)
public class Airlines {

	public final static String findByName="Airlines.findByName";
	public final static String findByNameLike="Airlines.findByNameLike";
	public final static String findByFlightCode="Airlines.findByFlightCode";
	public final static String findByIATACode="Airlines.findByIATACode";
	public final static String findByAirlineID="Airlines.findByAirlineID";
	public final static String findByTicketCode="Airlines.findByTicketCode";
	
	private Long airlineID;
	private String name;
	private String flight_designator;
	// A plain Long column, not a relationship; it is still mapped even without @Basic, because
	// getters are persistent by default.
	private Long merchant_ID;
	private Integer payExpiryHours;
	private String ticketCode;

	// The id is set here even though the getter is sequence-generated; payExpiryHours, merchant_ID
	// and ticketCode stay null.
	public Airlines(Long airlineID, String airlineName, String flightDesignator){
		setAirlineID(airlineID);
		setName(airlineName);
		setFlight_designator(flightDesignator);
	}
	
	@Id
	@SequenceGenerator(name="airlines_sequence",sequenceName="airline_ids",allocationSize=1)
	@GeneratedValue(strategy=GenerationType.SEQUENCE,generator="airlines_sequence")
	public Long getAirlineID() {
		return airlineID;
	}
	public void setAirlineID(Long airlineID) {
		this.airlineID = airlineID;
	}
	@Basic
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	@Basic
	public String getFlight_designator() {
		return flight_designator;
	}
	public void setFlight_designator(String flight_designator) {
		this.flight_designator = flight_designator;
	}
	public Long getMerchant_ID() {
		return merchant_ID;
	}
	public void setMerchant_ID(Long merchant_ID) {
		this.merchant_ID = merchant_ID;
	}
	
	@Basic
	public Integer getPayExpiryHours() {
		return payExpiryHours;
	}
	public void setPayExpiryHours(Integer payExpiryHours) {
		this.payExpiryHours = payExpiryHours;
	}
	public Airlines() {
		super();
	}

	public String getTicketCode() {
		return ticketCode;
	}

	public void setTicketCode(String ticketCode) {
		this.ticketCode = ticketCode;
	}

	// String fields are wrapped in single quotes, and null fields print as null.
	@Override
	public String toString() {
		return "Airlines{" +
				"airlineID=" + airlineID +
				", name='" + name + '\'' +
				", flight_designator='" + flight_designator + '\'' +
				", merchant_ID=" + merchant_ID +
				", payExpiryHours=" + payExpiryHours +
				", ticketCode='" + ticketCode + '\'' +
				'}';
	}
}
