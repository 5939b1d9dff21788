/*
 * Maps the Airports table, keyed by airport code, with name, description, country code and name,
 * and coordinates. Its queries search by exact code, by a pattern across code, name and
 * description, optionally within one country, or list by country. The class also works as a
 * Comparator, so lists of airports can be sorted by description.
 */
package entity.flight;

import java.util.Comparator;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name="Airports")
@NamedQueries(
		{@NamedQuery(name=Airport.findByIATACodeName, query="select object(o) from Airport o where lower(o.airportCode) = lower(?1)"),
		@NamedQuery(name=Airport.findByNameOrCityOrIATACode, query="select object(o) from Airport o where o.airportCode like ?1 or o.airportName like ?1 or o.airportDescription like ?1"),
		@NamedQuery(name=Airport.findByNameOrCityOrIATACodeForCountry, query="select object(o) from Airport o where o.countryCode=?2 and (o.airportCode like ?1 or o.airportName like ?1 or o.airportDescription like ?1)"),
		@NamedQuery(name=Airport.findByCountry, query="select object(o) from Airport o where o.countryCode = ?1"),
		@NamedQuery(name=Airport.findAll, query="select object(o) from Airport o")
		})
public class Airport implements Comparator<Airport>  {
	public final static String findAll="Airport.findAll";
	public final static String findByIATACodeName="Airport.findByIATACode";
	public final static String findByNameOrCityOrIATACode="Airport.findByNameCityAndIATA";
	public final static String findByNameOrCityOrIATACodeForCountry="Airport.findByNameCityAndIATAForCountry";
	public final static String findByCountry="Airport.findByCountry";

	
	private String airportCode = null;
	private String airportName = null;
	private String airportDescription = null;
	
	private String countryCode;
	private String countryName;
	
	// These coordinates are still persistent despite @Deprecated, because their getters are not
	// marked transient.
	private Double latitude;
	private Double longitude;
	
	@Id 
	public String getAirportCode() {
		return airportCode;
	}
	public void setAirportCode(String airportCode) {
		this.airportCode = airportCode;
	}
	
	public String getAirportName() {
		return airportName;
	}
	public void setAirportName(String airportName) {
		this.airportName = airportName;
	}
	
	// The description is stored in the airportdescr column, and the comparator sorts on this
	// field.
	@Column(name="airportdescr")
	public String getAirportDescription() {
		return airportDescription;
	}
	public void setAirportDescription(String airportDescription) {
		this.airportDescription = airportDescription;
	}
	
	public String getCountryCode() {
		return countryCode;
	}
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
	
	@Deprecated
	public Double getLatitude() {
		return latitude;
	}
	
	@Deprecated
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}
	
	@Deprecated
	public Double getLongitude() {
		return longitude;
	}
	
	@Deprecated
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
	// Orders airports by description. Null descriptions sort after non-null ones and equal to each other.
	@Override
	public int compare(Airport a1, Airport a2){
		// compare reads only its arguments, never this instance, so any Airport can serve as the
		// sorter. String.compareTo is case-sensitive: "Zurich" sorts before "berlin" because
		// uppercase letters come first.
		if(a1.getAirportDescription()!=null && a2.getAirportDescription()!=null){
			return a1.getAirportDescription().compareTo(a2.getAirportDescription());
		}else if(a1.getAirportDescription()!=null){
			return -1;
		}else if(a2.getAirportDescription()!=null){
			return 1;
		}else{
			return 0;
		}
	}
	// countryName is mapped as its own column, so the queries do not join it from any country
	// table.
	public String getCountryName() {
		return countryName;
	}
	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}
	

}
