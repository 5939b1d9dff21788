package session.service.flight.fare.rules;

import java.io.Serializable;
import java.util.Date;

/**
 * GetFareRulesResponse
 * Represents a response for a request to retrieve the {@link FareRules} from the application.
 */
public class GetFareRulesResponse implements Serializable {

	/**
	 * This variable contains the fare rules.
	 */
	private FareRules fareRules;

	/**
	 * This variable contains the timestamp of when the current
	 * fare rules was last modified.
	 */
	private Date lastModified;

	/**
	 * Default constructor for GetFareRulesResponse.
	 */
	public GetFareRulesResponse() {
		// Leaves both fields null until the setters are called.
		super();
	}


	/**
	 * Routes through the setters, so any logic later added there also applies to constructed
	 * responses.
	 */
	public GetFareRulesResponse(FareRules fareRules, Date lastModified) {
		super();
		setFareRules(fareRules);
		setLastModified(lastModified);
	}

	/**
	 * @return FareRules This returns the FareRules for current response.
	 */
	public FareRules getFareRules() {
		return fareRules;
	}

	/**
	 * @param fareRules FareRules This utilized to update the fare rules for the response.
	 */
	public void setFareRules(FareRules fareRules) {
		this.fareRules = fareRules;
	}

	/**
	 * The time the returned fare rules were last changed; null if never set.
	 */
	public Date getLastModified() {
		return lastModified;
	}

	public void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}

}
