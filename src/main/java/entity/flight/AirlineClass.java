/*
 * Maps a seat class row, registered under the entity name AirlineClasses, with a sequence id,
 * name, code and display order; the single query fetches classes by exact code.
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

@Entity(name="AirlineClasses")
@NamedQueries({
		// JPQL here must use the entity name AirlineClasses, not the class name; ?1 is compared
		// exactly, so case matters.
		@NamedQuery(name=AirlineClass.findByCode,query="select object(o) from AirlineClasses o where  o.code = ?1")
	})

public class AirlineClass {

	public final static String findByCode="AirlineClasses.findByCode";
	
	private Integer classId;
	private String name;
	private String code;
	private Integer displayOrder;
	
	// The second argument becomes the name and the third becomes the code; displayOrder stays
	// null.
	public AirlineClass(Integer classID, String airlineClass, String airlineCode){
		setClassId(classID);
		setCode(airlineCode);
		setName(airlineClass);
	}
	
	
	@Id
	@SequenceGenerator(name="airline_classes_sequence",sequenceName="airlineclasses_ids",allocationSize=1)
	@GeneratedValue(strategy=GenerationType.SEQUENCE,generator="airline_classes_sequence")
	public Integer getClassId() {
		return classId;
	}
	public void setClassId(Integer classId) {
		this.classId = classId;
	}
	@Basic
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	@Basic
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	@Basic
	public Integer getDisplayOrder() {
		return displayOrder;
	}
	public void setDisplayOrder(Integer displayOrder) {
		this.displayOrder = displayOrder;
	}
	// No-argument constructor that JPA needs for loading rows.
	public AirlineClass() {
		super();
	}
	
}
