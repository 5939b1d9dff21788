package entity;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;

@Entity
@NamedQueries({
	    // ?1 binds to the employee_id property, so renaming the getter breaks this query.
	    @NamedQuery(
	        name  = "EmployeeBandIndex.findByEmployeeId",
	        query = "select object(o) from EmployeeBandIndex o where o.employee_id = ?1"
	    )
	})
@SuppressWarnings("PMD")
public class EmployeeBandIndex {
    
	private Long        bandid;
    private Long        employee_id;
    private EmployeeBand employeeBand ;
   
    /**
     * @return the id
     */
 
    @Id
    public Long getEmployee_id() {
        return employee_id;
    }

    public void setEmployee_id (final Long employee_id) {
        this.employee_id = employee_id;
    }
    
    public Long getBandid() {
		return bandid;
	}

	public void setBandid(Long bandid) {
		this.bandid = bandid;
	}

	 // The band is required and loaded eagerly. Only refresh cascades, so the band must already
	 // exist before this row is saved. It is read through the bandid column that setBandid fills.
	 @JoinColumn(name = "bandid", insertable = false, updatable = false)
	 @OneToOne(
	 	      optional = false
	 	      , fetch = FetchType.EAGER
	 	      , cascade = CascadeType.REFRESH
	 	      , targetEntity = EmployeeBand.class
	 )
	public EmployeeBand getEmployeeBand() {
		return employeeBand;
	}

	public void setEmployeeBand(EmployeeBand employeeBand) {
		this.employeeBand = employeeBand;
	}

}
