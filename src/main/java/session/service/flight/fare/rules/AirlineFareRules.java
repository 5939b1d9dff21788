/*
 * JPA entity keyed by a sequence id, holding a FareRules value for an airline code and seat class
 * pair with a timestamp; the named query finds rows for a given pair through positional
 * parameters.
 */
package session.service.flight.fare.rules;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The {@link FareRules} that FareRulesManager keeps for one airline (IATA code) and one of its seat
 * classes, stored whole as a serialized value, with the time they were last set.
 */
@Entity(name="AirlineFareRules")
@NamedQuery(name=AirlineFareRules.findByAirlineAndSeatClass, query="select object(o) from AirlineFareRules o where o.airlineIataCode = ?1 and o.airlineSpecificSeatClass = ?2")
public class AirlineFareRules {

	/**
	 * The query name as a constant, so callers use the same string as the annotation; bind the
	 * IATA code as parameter 1 and the seat class as parameter 2.
	 */
	public final static String findByAirlineAndSeatClass="AirlineFareRules.findByAirlineAndSeatClass";

	private Long fareRulesId;
	private String airlineIataCode;
	private String airlineSpecificSeatClass;
	private FareRules fareRules;
	private Date lastModified;

	/**
	 * Ids come from the database sequence farerules_ids one value at a time (allocation size 1),
	 * so each insert asks the sequence for its next value.
	 */
	@Id
	@SequenceGenerator(name="fare_rules_sequence",sequenceName="farerules_ids",allocationSize=1)
	@GeneratedValue(strategy=GenerationType.SEQUENCE,generator="fare_rules_sequence")
	public Long getFareRulesId() {
		return fareRulesId;
	}
	public void setFareRulesId(Long fareRulesId) {
		this.fareRulesId = fareRulesId;
	}
	public String getAirlineIataCode() {
		return airlineIataCode;
	}
	public void setAirlineIataCode(String airlineIataCode) {
		this.airlineIataCode = airlineIataCode;
	}
	public String getAirlineSpecificSeatClass() {
		return airlineSpecificSeatClass;
	}
	public void setAirlineSpecificSeatClass(String airlineSpecificSeatClass) {
		this.airlineSpecificSeatClass = airlineSpecificSeatClass;
	}
	public FareRules getFareRules() {
		return fareRules;
	}
	public void setFareRules(FareRules fareRules) {
		this.fareRules = fareRules;
	}
	/**
	 * Stored as date and time, not date alone.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	public Date getLastModified() {
		return lastModified;
	}
	public void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}
}
