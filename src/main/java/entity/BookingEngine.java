/*
 * Maps a booking engine row with a sequence-generated id, a name and a locator string. Lookups go
 * by exact name, by locator, by id, or return all rows. The class is Serializable, so instances
 * can be passed across serialization boundaries, and it keeps the no-argument constructor that JPA
 * needs to build instances.
 */
package entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;

@Entity(
        name = "BookingEngine"
)
@NamedQueries(
		{
				// Each query compares with = only, so name and locator must match exactly,
				// including case as the database collates it.
				@NamedQuery(
						name = "BookingEngine.findByNameBookingEngine",
						query = "select object(o) from BookingEngine o where o.name=?1"
				),
				@NamedQuery(
						name = "BookingEngine.findByUri",
						query = "select object(o) from BookingEngine o where o.uniformResourceLocator=?1"
				),
				@NamedQuery(
						name = "BookingEngine.findById",
						query = "select object(o) from BookingEngine o where o.engineID=?1"
				),
				@NamedQuery(
						name = "BookingEngine.findAll",
						query = "select object(o) from BookingEngine o"
				)
		}
)
public class BookingEngine implements Serializable
{

	// JPA builds entities through this no-argument constructor, so it must stay even though it
	// does nothing.
	public BookingEngine()
	{
	}

	// Sets only the name; the id stays null until persist and the locator until set.
	public BookingEngine(String engineName)
	{
		setName(engineName);
	}

	// Uses getName, so an unnamed engine prints "Booking Engine Name: null".
	@Override
	public String toString()
	{
		return "Booking Engine Name: " + getName();
	}

	private Long engineID;
	private String name;
	private String uniformResourceLocator;

	/**
	 * @return the engine id
	 */
	@Id
	@SequenceGenerator(allocationSize=1,name="bookingengine_sequence", sequenceName="bookingengine_ids")
	@GeneratedValue(strategy=GenerationType.SEQUENCE, generator="bookingengine_sequence")
	public Long getEngineID() {
		return engineID;
	}

	/**
	 * @param engineID the engine id to set
	 */
	public void setEngineID(Long engineID) {
		this.engineID = engineID;
	}

	/**
	 * @return the name
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * @return the uniform resource locator
	 */
	public String getUniformResourceLocator()
	{
		return uniformResourceLocator;
	}

	/**
	 * @param uniformResourceLocator the uniform resource locator to set
	 */
	public void setUniformResourceLocator(String uniformResourceLocator)
	{
		this.uniformResourceLocator = uniformResourceLocator;
	}
}
